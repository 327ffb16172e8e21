/*
 * Shows and hides one spinner dialog per loader. The dialog is built on the first
 * showProgressDialog and reused afterwards, and both calls do nothing when it is already in the
 * wanted state.
 */
package in.pro.promoney.Custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A small non-cancellable spinner shown while a call is on its way.
 */
public class DialogLoader {

    private final Context context;
    private Dialog dialog;

    public DialogLoader(Context context) {
        this.context = context;
    }

    public void showProgressDialog() {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.setContentView(new ProgressBar(context));
            dialog.setCancelable(false);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void hideProgressDialog() {
        // Dismiss is skipped once the owning activity is destroyed, since its window is already
        // gone.
        if (dialog != null && dialog.isShowing()
                && !(context instanceof Activity && ((Activity) context).isDestroyed())) {
            dialog.dismiss();
        }
    }
}
