/*
 * Shows an HTML page from the "title" and "content" arguments in a full-screen WebView under a
 * title bar. The page closes on release of the back key or a tap on the back image.
 */
package in.pro.promoney.Dialog;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import in.pro.promoney.R;

public class TermsCondition_Dialog extends DialogFragment {

    ImageView img_back;
    TextView txt_title;
    View rootView;
    WebView page_webView;
    String Title,content;


    public static DialogFragment newInstance() {
        return new TermsCondition_Dialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The frameless full-screen style takes effect only if it is set before the dialog window
        // is created in onCreateDialog.
        setStyle(STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_legal_page, container, false);
        Title = getArguments().getString("title");
        content = getArguments().getString("content");

        // The root view needs focus to get key events, so it is made focusable in touch mode and
        // takes focus.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the back key's ACTION_UP dismisses and returns true. Its ACTION_DOWN and
                // every other key return false and are not consumed.
                if( keyCode == KeyEvent.KEYCODE_BACK ){
                    if( event.getAction() == KeyEvent.ACTION_UP ){
                        dismiss();
                        return true;
                    }
                }
                return false;
            }
        });

        img_back = rootView.findViewById(R.id.img_back);
        txt_title=rootView.findViewById(R.id.txt_title);
        page_webView=rootView.findViewById(R.id.page_webView);

        txt_title.setText(Title);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        DisplayPages();


        return rootView;
    }

    /**
     * Prepends a fixed style block to the supplied HTML, giving a white background and black
     * paragraphs. Images keep their aspect ratio and never exceed the page width.
     */
    private void DisplayPages()
    {

        String styleSheet = "<style> body{background:#ffffff; margin:2; padding:2} p{color:#000000;} img{display:inline; height:auto; max-width:100%;}</style>";

        page_webView.setHorizontalScrollBarEnabled(false);

        // The base URL is null, so the content loads as a standalone UTF-8 HTML document.
        page_webView.loadDataWithBaseURL(null, styleSheet+ content, "text/html", "utf-8", null);

    }
}
