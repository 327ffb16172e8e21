/*
 * Checks the Dashboard after login: the balances, earnings, banner and news it loads from the
 * server, the KYC flow for a retailer without KYC, the portal pages behind the bus and cms tiles,
 * and the confirmation before the back key closes the app. Shown values are compared with the
 * server store's records, and the earnings test logs in a second time to see a recharge's
 * commission counted. Dialogs are found by a view they hold, since loader spinners are shown
 * between them.
 */
package in.pro.promoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import in.pro.promoney.Dialog.KycPending_Dailog;
import in.pro.promoney.Dialog.Kyc_Dailog;
import in.pro.promoney.UI.Activity.Home;
import in.pro.promoney.UI.Fragments.Dashboard;
import in.pro.promoney.UI.Fragments.WebView_Fragment;
import standin.server.Store;

public class DashboardTest extends AppTest {

    /**
     * Idles first so pending fragment transactions commit before the frame's fragment is read;
     * otherwise the screen before a tap could be returned.
     */
    private static Fragment screen(Home home) {
        idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    /** The last dialog shown that holds the view: the loader's spinner shows in between. */
    private static Dialog shown(int id) {
        Dialog found = null;
        // Scans every dialog shown and keeps the last one still showing that holds the view, so a
        // spinner shown later does not hide it; null means none yet.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null) found = d;
        return found;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void dashboardShowsTheServersBalancesEarningsBannersAndNews() {
        Store.User me = server.store().user("retailer1");
        Home home = logIn("retailer1", "secret123");
        assertTrue(screen(home) instanceof Dashboard);
        View dash = screen(home).getView();
        await(() -> text(dash, R.id.txt_news).length() > 0);
        // Amounts are shown as the currency string, a space, then the balance's text: a main
        // balance of 1500.00 reads as the currency sign followed by " 1500.00".
        String rs = home.getString(R.string.currency) + " ";
        assertEquals(rs + me.main_balance, text(dash, R.id.txt_amount));
        assertEquals(rs + me.aeps_balance, text(dash, R.id.txt_aepsamount));
        assertEquals("Bank holiday on Saturday: transfers settle on Monday.", text(dash, R.id.txt_news));
        assertEquals(View.VISIBLE, dash.findViewById(R.id.slider_banner).getVisibility());
        // The earnings figure is parsed back from the text after the prefix, so the later check
        // can add the recharge's commission to it.
        BigDecimal earned = new BigDecimal(text(dash, R.id.txt_earning_amount).substring(rs.length()));
        // A recharge of 210 at the seed's 2.5% earns 5.25 today.
        click(dash, R.id.mobile_layout);
        View recharge = screen(home).getView();
        type(recharge, R.id.ed_mobile, "9810098100");
        // The operator is found from the number, and the amount is typed only once AIRTEL shows.
        await(() -> text(recharge, R.id.txt_operator).equals("AIRTEL"));
        type(recharge, R.id.ed_amount, "210");
        click(recharge, R.id.btn_recharge);
        await(() -> shown(R.id.btn_transfer) != null);
        // The confirm popup's button is reached through its window's decor view, since it is not
        // in the activity's content.
        click(shown(R.id.btn_transfer).getWindow().getDecorView(), R.id.btn_transfer);
        await(() -> shown(R.id.btn_reciept) != null);
        // A fresh login builds a new Dashboard whose earnings come from a new request, which must
        // now include the 5.25.
        View again = screen(logIn("retailer1", "secret123")).getView();
        await(() -> text(again, R.id.txt_news).length() > 0);
        assertEquals(rs + earned.add(new BigDecimal("5.25")), text(again, R.id.txt_earning_amount));
    }

    /**
     * Native graphics mode is used so the picked PNG is handled as a real image; retailer2 starts
     * without KYC, so the wallet tile opens Kyc_Dailog.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void retailerWithoutKycSubmitsItAndThenSeesItPending() throws IOException {
        Home home = logIn("retailer2", "secret456");
        View dash = screen(home).getView();
        click(dash, R.id.walletTrns_layout);
        assertTrue(dialog(home) instanceof Kyc_Dailog);
        View kyc = dialog(home).getView();
        type(kyc, R.id.ed_aadhar, "999900005678");
        type(kyc, R.id.ed_pan, "ABCDE1234F");
        File image = File.createTempFile("kyc", ".png");
        // An 8 by 8 PNG is written to a temporary file and offered for each of the five pickers.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", image);
        int[] pickers = {R.id.img_aadhar_front, R.id.img_aadhar_back, R.id.img_pan, R.id.img_photo, R.id.img_signature};
        for (int picker : pickers) {
            click(kyc, picker);
            // Each picker starts an activity for result; the test takes that intent and answers it
            // with the file's URI, as a gallery would.
            ShadowActivity.IntentForResult sent = shadowOf(home).getNextStartedActivityForResult();
            shadowOf(home).receiveResult(sent.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        }
        click(kyc, R.id.btn_submit);
        awaitToast("under review");
        // After submission the store holds kyc_status 2, and the same tile then opens the pending
        // dialog instead.
        assertEquals(2, server.store().user("retailer2").kyc_status);
        click(dash, R.id.walletTrns_layout);
        assertTrue(dialog(home) instanceof KycPending_Dailog);
        // The status is set back to 0 by hand so later tests logging in as retailer2 meet the
        // unsubmitted state; it is skipped if an assertion above fails.
        server.store().user("retailer2").kyc_status = 0;
    }

    /** What the portal link's page says, fetched as the browser or the WebView would. */
    private static String page(String link) throws IOException {
        // Reads the link with a plain URL connection, so the server's page is checked directly
        // rather than through a browser.
        return new String(new URL(link).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void cmsAndBusTilesOpenTheirPortalPagesForTheRetailer() throws IOException, InterruptedException {
        Home home = logIn("retailer1", "secret123");
        click(screen(home).getView(), R.id.bus_layout);
        await(() -> screen(home) instanceof WebView_Fragment);
        WebView web = screen(home).getView().findViewById(R.id.webview);
        // The shadow WebView records only the URL it was asked to load, so the page is fetched
        // separately to check that it names the signed-in retailer.
        assertTrue(page(shadowOf(web).getLastLoadedUrl()).contains("<h3>bus portal</h3><p>Signed in as Asha Verma"));
        // Lets the bus screen's pending answers arrive before going back, so they do not land on
        // the Dashboard.
        drainAnswers();
        home.getSupportFragmentManager().popBackStack();
        click(screen(home).getView(), R.id.cms_layout);
        // The cms tile starts another activity with the portal link as its data rather than
        // opening a fragment, so the URL comes from the next started activity.
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertTrue(page(shadowOf(home).getNextStartedActivity().getDataString()).contains("<h3>cms portal</h3><p>Signed in as Asha Verma"));
    }

    @Test
    public void backOnTheDashboardAsksBeforeClosing() {
        Home home = logIn("retailer1", "secret123");
        View dash = screen(home).getView();
        // A key-up event for back is sent to the Dashboard's view itself rather than to the
        // activity.
        dash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        AlertDialog ask = (AlertDialog) shown(android.R.id.message);
        assertEquals("Do you want to close the app?", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(home.isFinishing());
    }
}
