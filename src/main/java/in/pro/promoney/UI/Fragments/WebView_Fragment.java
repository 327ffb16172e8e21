/*
 * Shows a web page inside the host Home activity. It reads a page address and a screen title from
 * its arguments, hides the host's bottom navigation, sets the title on the action bar and loads
 * the page into its WebView with JavaScript enabled. While it is shown, it also hides the scan and
 * support entries of the options menu.
 */
package in.pro.promoney.UI.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import in.pro.promoney.Custom.DialogLoader;
import in.pro.promoney.R;
import in.pro.promoney.UI.Activity.Home;

public class WebView_Fragment extends Fragment {
    View rootView;
    WebView webview;
    String URL, Screen_Title,Encode;
    DialogLoader dialogLoader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_web_view, container, false);
        // Without this call onCreateOptionsMenu below is not invoked for this fragment, and the
        // scan and support items would stay visible.
        setHasOptionsMenu(true);
        URL = getArguments().getString("URL");
        // This argument must be present, because equals is called on the title below; a missing
        // "Title" argument throws NullPointerException.
        Screen_Title = getArguments().getString("Title");
        Encode = getArguments().getString("encode");
        dialogLoader=new DialogLoader(getActivity());
        ((Home) getActivity()).hideBottomNavigation();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(Screen_Title);
        webview = rootView.findViewById(R.id.webview);
        if (Screen_Title.equals("Bus Booking")) {
            webview.loadUrl(URL);
            webview.getSettings().setJavaScriptEnabled(true);
            // A plain WebViewClient keeps followed links inside this WebView instead of handing
            // them to another app.
            webview.setWebViewClient(new WebViewClient());
        } else {
            webview.loadUrl(URL);
            webview.getSettings().setJavaScriptEnabled(true);
            webview.setWebViewClient(new WebViewClient());
        }
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem scan = menu.findItem(R.id.nav_scan);
        MenuItem support = menu.findItem(R.id.nav_support);
        scan.setVisible(false);
        support.setVisible(false);
    }
}
