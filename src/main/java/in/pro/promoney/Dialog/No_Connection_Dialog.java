/*
 * Shows a full-screen screen that the back key cannot close, and that goes away only when a retry
 * finds the device connected. Tapping retry checks Connectivity. When connected, it broadcasts
 * connection_success inside the app and dismisses itself; otherwise it shows an error toast and
 * stays open.
 */
package in.pro.promoney.Dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import in.pro.promoney.Custom.Connectivity;
import in.pro.promoney.Custom.Toaster;
import in.pro.promoney.R;

public class No_Connection_Dialog extends DialogFragment {

    Button btn_retry;

    View rootView;

    public static DialogFragment newInstance() {
        return new No_Connection_Dialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Draws no dialog frame, so the screen's look comes from the full-screen theme alone.
        setStyle(STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.no_connection, container, false);
        // The root view must be focusable and hold focus, or the key listener below would get no
        // key events.
        this.rootView.setFocusableInTouchMode(true);
        this.rootView.requestFocus();
        // Swallow the back key so the dialog cannot be dismissed without a connection
        this.rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumes only the release of the back key; every other key event gets the
                // default handling.
                return event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        this.btn_retry = this.rootView.findViewById(R.id.btn_retry);
        this.btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                No_Connection_Dialog.this.CheckConnection();
            }
        });
        return this.rootView;
    }

    private void CheckConnection() {
        // The broadcast is sent before dismiss(). With no connection, the dialog stays open and
        // only the toast appears.
        if (Connectivity.isConnected()) {
            Connected();
            dismiss();
            return;
        }
        new Toaster.Builder(getActivity()).setTitle(getActivity().getResources().getString(R.string.no_connection)).setDescription(getActivity().getResources().getString(R.string.current_alternative)).setDuration(Toast.LENGTH_LONG).setStatus(Toaster.Status.ERROR).show();
    }

    private void Connected() {
        Intent updates = new Intent("Reciver");
        // Limiting the intent to this app's package keeps it inside the app; receivers tell events
        // apart by the type extra.
        updates.setPackage(getActivity().getPackageName());
        updates.putExtra("type", "connection_success");
        getActivity().sendBroadcast(updates);
    }
}
