/*
 * Shows a QR image in a full-screen dialog. The image source comes from the "qrImg" argument, and
 * Glide loads it into the image view, showing the app icon if loading fails. Both the back key and
 * the back image dismiss the dialog.
 */
package in.pro.promoney.Dialog;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import in.pro.promoney.R;

public class MyQRcode_Dialog extends DialogFragment {

    View rootView;

    ImageView img_back, img_qrCode;
    TextView txt_userName;

    String QRImg;

    public static DialogFragment newInstance() {
        return new MyQRcode_Dialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_qrcode, container, false);

        // The caller must set arguments holding "qrImg" before showing, since newInstance attaches
        // none.
        QRImg = getArguments().getString("qrImg");


        // The root view must be focusable and focused for its key listener to receive back
        // presses.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the release of back is handled. Returning false for other keys passes them
                // on.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // handle back button's click listener
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        img_back = rootView.findViewById(R.id.img_back);
        img_qrCode = rootView.findViewById(R.id.img_qrCode);
        txt_userName = rootView.findViewById(R.id.txt_userName);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Glide is tied to this fragment, and it cross-fades the image in once loaded.
        Glide.with(this)
                .load(QRImg)
                .error(R.mipmap.ic_icon_foreground)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(img_qrCode);

        return rootView;
    }
}
