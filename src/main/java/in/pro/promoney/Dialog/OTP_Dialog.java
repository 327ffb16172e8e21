package in.pro.promoney.Dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import in.pro.promoney.R;

/**
 * Collects the OTP the server sent ("msg" tells where) and hands it back as a "Reciver" broadcast
 * whose type is the caller's "OTP_Type", with the code in "otp". It makes no call itself.
 */
public class OTP_Dialog extends DialogFragment {
    View rootView;
    EditText ed_otp;

    public static DialogFragment newInstance() {
        return new OTP_Dialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.otp_dialog, container, false);
        ed_otp = rootView.findViewById(R.id.ed_otp);
        ((TextView) rootView.findViewById(R.id.txt_msg)).setText(getArguments().getString("msg"));
        rootView.findViewById(R.id.btn_submit).setOnClickListener(v -> {
            if (ed_otp.getText().toString().trim().length() < 6) {
                ed_otp.setError("Enter Valid OTP!");
                ed_otp.requestFocus();
            } else {
                Intent updates = new Intent("Reciver");
                updates.setPackage(getActivity().getPackageName());
                updates.putExtra("type", getArguments().getString("OTP_Type"));
                updates.putExtra("otp", ed_otp.getText().toString().trim());
                getActivity().sendBroadcast(updates);
                dismiss();
            }
        });
        return rootView;
    }
}
