/*
 * Chooses the look of a custom toast from a status. The constructor keeps the status and context,
 * and each method maps that status to a drawable, one for the background and one for the icon.
 * Both methods start from the info resource, so any status not matched by a case keeps the info
 * look.
 */
package in.pro.promoney.Utlity;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import in.pro.promoney.Custom.Toaster;
import in.pro.promoney.R;

public class Toast_Utils {

    /**
     * This is set once in the constructor; a null status makes both switches throw
     * NullPointerException.
     */
    Toaster.Status status;
    Context context;

    public Toast_Utils(Toaster.Status status, Context context) {
        this.status = status;
        this.context = context;
    }

    public Drawable setStatusBackground() {

        // The info background is the fallback, and the INFO case reloads the same resource.
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.info_background);
        switch (status) {
            case INFO:
                drawable = ContextCompat.getDrawable(context, R.drawable.info_background);
                break;
            case ERROR:
                drawable = ContextCompat.getDrawable(context, R.drawable.error_background);
                break;
            case SUCCESS:
                drawable = ContextCompat.getDrawable(context, R.drawable.success_background);
                break;
            case WARNING:
                drawable = ContextCompat.getDrawable(context, R.drawable.warning_background);
                break;
        }

        return drawable;

    }

    public Drawable setStatusIcon() {

        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_info);
        switch (status) {
            case INFO:
                drawable = ContextCompat.getDrawable(context, R.drawable.ic_info);
                break;
            case ERROR:
                drawable = ContextCompat.getDrawable(context, R.drawable.ic_error);
                break;
            case SUCCESS:
                // SUCCESS uses an img_ resource, while the other cases use ic_ icons.
                drawable = ContextCompat.getDrawable(context, R.drawable.img_success);
                break;
            case WARNING:
                drawable = ContextCompat.getDrawable(context, R.drawable.ic_warning);
                break;
        }

        return drawable;

    }

}
