/*
 * A full-screen dialog that shows a web page with a title bar and a back button. It reads "URL"
 * and "Title" from its arguments, loads the URL in a WebView with JavaScript on, and the back
 * button closes it.
 */
package in.pro.promoney.Dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import in.pro.promoney.R;

public class WebView_Dialog extends DialogFragment {
    WebView webview;
    View rootView;
    String WebViewType, URL, Screen_Title, AccountType;
    ImageView img_back;
    TextView txt_title;
    public static DialogFragment newInstance() {
        return new WebView_Dialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_web_view, container, false);
        // The arguments must be set before the dialog is shown, because getArguments() is used
        // here with no null check.
        WebViewType = getArguments().getString("webviewType");
        URL = getArguments().getString("URL");
        Screen_Title = getArguments().getString("Title");
        AccountType = getArguments().getString("type");

        //For WEB VIew
        img_back = rootView.findViewById(R.id.img_back);
        txt_title = rootView.findViewById(R.id.txt_title);
        webview = rootView.findViewById(R.id.webview);

        // The title bar shows the "Title" argument as given.
        txt_title.setText(Screen_Title);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        webview.loadUrl(URL);
        // JavaScript is off by default in a WebView, so pages that need scripts depend on this
        // setting.
        webview.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links followed inside this WebView instead of passing them
        // to another app.
        webview.setWebViewClient(new WebViewClient());

        return rootView;
    }
}
