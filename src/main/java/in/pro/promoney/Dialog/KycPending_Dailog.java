/*
 * Inflates the pending-KYC layout and makes its one button a plain dismiss. The real work is in
 * onDismiss, which runs however the dialog closes (button, back press or cancel), so the notice
 * always goes out on close.
 */
package in.pro.promoney.Dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import in.pro.promoney.R;

/**
 * Tells the retailer that the KYC is under review; closing it sends "dialog_back" to the dashboard.
 */
public class KycPending_Dailog extends DialogFragment {

    public static DialogFragment newInstance() {
        return new KycPending_Dailog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.kyc_pending_dialog, container, false);
        rootView.findViewById(R.id.btn_ok).setOnClickListener(view -> dismiss());
        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // getActivity() is null once the fragment is detached; the notice is then skipped instead
        // of failing.
        if (getActivity() != null) {
            Intent updates = new Intent("Reciver");
            // Setting the package keeps the broadcast inside this app, so receivers registered as
            // not exported still get it.
            updates.setPackage(getActivity().getPackageName());
            updates.putExtra("type", "dialog_back");
            getActivity().sendBroadcast(updates);
        }
    }
}
