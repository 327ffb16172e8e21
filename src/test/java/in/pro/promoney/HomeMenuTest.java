/*
 * Drives the Home screen's navigation menu end to end against a local test server. Each test logs
 * in through inherited helpers, opens a menu item, works the resulting dialog's views, and then
 * checks both the UI and the server's store. The QR test decodes the generated image with ZXing
 * and pays it over HTTP. Home's status checks only run when the main looper is advanced with
 * idleFor. Tests that change a password on the server write the original value back, so later
 * log-ins with the usual credentials still work.
 */
package in.pro.promoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.math.BigDecimal;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import in.pro.promoney.Custom.Session_management;
import in.pro.promoney.Dialog.MyQRcode_Dialog;
import in.pro.promoney.Dialog.No_Connection_Dialog;
import in.pro.promoney.Dialog.PasswordOTP_Dialog;
import in.pro.promoney.Dialog.PrivicyPolicy_Dialog;
import in.pro.promoney.Dialog.Reports.UPI_Report;
import in.pro.promoney.Dialog.TermsCondition_Dialog;
import in.pro.promoney.Dialog.WebView_Dialog;
import in.pro.promoney.UI.Activity.Home;
import in.pro.promoney.UI.Activity.Login;
import standin.server.Store;

public class HomeMenuTest extends AppTest {

    /** The customer's UPI app paying the scanned QR, through the stand-in server's payer call. */
    private static String pay(String link) throws Exception {
        // The decoded link is URL-encoded because it carries its own ?, & and = characters, which
        // would otherwise split this query. The amount 150.75 is the same figure the balance and
        // message assertions expect later.
        String query = "qr_string=" + URLEncoder.encode(link, StandardCharsets.UTF_8) + "&amount=150.75&name=Kiran&mobile=9876543210";
        // Reads the whole response body as UTF-8 text. Callers only look for substrings of the
        // returned JSON, such as "status":1 or the already-paid refusal.
        return new String(new URL(server.baseUrl() + "standin/upi/pay?" + query).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * Clicks a menu item, then waits until the current dialog is an instance of the expected class
     * and its view is inflated. Checking the class keeps the wait from returning the view of a
     * dialog opened earlier.
     */
    private static View openFromMenu(Home home, int item, Class<?> screen) {
        shadowOf(home).clickMenuItem(item);
        await(() -> screen.isInstance(dialog(home)) && dialog(home).getView() != null);
        return dialog(home).getView();
    }

    @Test
    public void generatedQrShowsAndTurnsPaidWhenThePayerPaysIt() throws Exception {
        Home home = logIn("retailer1", "secret123");
        // The Dashboard's loader shows until its banners answer: the QR sheet comes after it.
        TextView news = home.findViewById(R.id.frame_layout).findViewById(R.id.txt_news);
        await(() -> news.length() > 0);
        Store.User user = server.store().user("retailer1");
        // Recorded before paying. The final assertion expects exactly this plus 150.75, and
        // BigDecimal keeps the sum free of floating-point rounding.
        BigDecimal before = user.main_balance;
        shadowOf(home).clickMenuItem(R.id.nav_qr_collect);
        idle();
        View form = dialog(home).getView();
        // Nine digits is one short of a valid mobile number, so the first Pay click must set the
        // field error instead of generating a QR.
        type(form, R.id.ed_mobile, "987654321");
        type(form, R.id.ed_name, "Kiran");
        click(form, R.id.btn_pay);
        assertEquals("Enter valid Mobile Number!", ((EditText) form.findViewById(R.id.ed_mobile)).getError().toString());
        type(form, R.id.ed_mobile, "9876543210");
        click(form, R.id.btn_pay);
        // The QR sheet is a new dialog, not the form fragment, so it is found through ShadowDialog
        // once it holds the img_qr view.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.img_qr) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        Bitmap qr = ((BitmapDrawable) ((ImageView) sheet.findViewById(R.id.img_qr)).getDrawable()).getBitmap();
        // getPixels fills ARGB ints row by row with a stride equal to the width, the layout
        // RGBLuminanceSource reads.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // The decoded text must be a UPI deep link, and it is passed to pay unchanged.
        assertTrue(link.startsWith("upi://pay?"));

        // Advancing 20 seconds lets the sheet's status check run before any payment, and it
        // reports the collection as still in progress.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertTrue(awaitToast("Pending").contains("in progress"));
        // The first payment of the link succeeds. The second is refused as already paid, so one QR
        // can credit the retailer only once.
        assertTrue(pay(link).contains("\"status\":1"));
        assertTrue(pay(link).contains("already been paid"));
        // Another 10 seconds lets the next check see the payment. A status dialog with the payer's
        // name and amount then replaces the sheet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.img_status) != null);
        assertEquals("Payment of Rs 150.75 received from Kiran", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg)).getText().toString());
        assertFalse(sheet.isShowing());
        assertEquals(before.add(new BigDecimal("150.75")), user.main_balance);

        // The report's first row must carry the reference id that the server stored on the
        // retailer's first "upi-qr" transaction.
        View report = openFromMenu(home, R.id.nav_upi_report, UPI_Report.class);
        RecyclerView list = report.findViewById(R.id.rv_list);
        await(() -> list.getChildCount() > 0);
        String utr = (String) server.store().txns(user, "upi-qr").get(0).extra.get("transaction_ref_id");
        assertEquals(utr, ((TextView) list.getChildAt(0).findViewById(R.id.txt_trnxno)).getText().toString());
    }

    @Test
    public void qrSheetWithoutAUpiAppSaysSoAndARebuiltScreenStopsItsChecks() {
        // Built through an ActivityController from the logged-in Home's intent, so the same screen
        // can be recreated later in the test.
        ActivityController<Home> controller = Robolectric.buildActivity(Home.class, logIn("retailer1", "secret123").getIntent()).setup();
        Home home = controller.get();
        TextView news = home.findViewById(R.id.frame_layout).findViewById(R.id.txt_news);
        await(() -> news.length() > 0);
        shadowOf(home).clickMenuItem(R.id.nav_qr_collect);
        idle();
        View form = dialog(home).getView();
        type(form, R.id.ed_mobile, "9876543210");
        type(form, R.id.ed_name, "Kiran");
        click(form, R.id.btn_pay);
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_upi) != null);
        // checkActivities(true) makes starting an activity fail when no app resolves the intent.
        // This is how a phone with no UPI app is simulated.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_upi);
        assertTrue(lastToast().contains("No UPI app found"));
        // Turning the phone rebuilds Home and the QR screen; the old screen's checks end with it.
        controller.recreate();
        // Thirty seconds covers several check intervals. Any check still tied to the destroyed
        // screen would toast "in progress", which the final assertion rules out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        await(() -> dialog(controller.get()) != null);
        assertFalse(lastToast().contains("in progress"));
    }

    @Test
    public void transactionPasswordChangeAnsweredAfterTheAppIsLeftClosesItsDialog() {
        ActivityController<Home> controller = Robolectric.buildActivity(Home.class, logIn("retailer1", "secret123").getIntent()).setup();
        Home home = controller.get();
        View root = openFromMenu(home, R.id.nav_txn_password, PasswordOTP_Dialog.class);
        type(root, R.id.ed_new_pass, "135790");
        type(root, R.id.ed_confirm_pass, "135790");
        // The OTP is read from the server's store under the "txn_password" purpose, which is the
        // one issued when the dialog opened.
        type(root, R.id.ed_otp, server.store().lastOtp("retailer1", "txn_password"));
        try {
            // The answer comes once the retailer has left the app.
            synchronized (server.store()) {
                click(root, R.id.btn_login);
                controller.pause().stop();
            }
            awaitToast("Transaction password changed");
            controller.start().resume();
            idle();
            // After Home returns to the foreground, no dialog is left: the answer that arrived
            // while the app was stopped dismissed it.
            assertNull(dialog(home));
        } finally {
            // The transaction password is restored in finally, so a failed assertion still leaves
            // the shared account usable.
            server.store().user("retailer1").txn_password = "246810";
        }
    }

    @Test
    public void passwordChangeMakesTheNextLogInNeedTheNewPassword() {
        Home home = logIn("retailer2", "secret456");
        View root = openFromMenu(home, R.id.nav_password, PasswordOTP_Dialog.class);
        // The dialog reports the OTP as sent on opening, so an OTP for "password" already exists
        // when the store is queried.
        assertTrue(((TextView) root.findViewById(R.id.txt_msg)).getText().toString().startsWith("OTP has been sent"));
        type(root, R.id.ed_new_pass, "newpass77");
        type(root, R.id.ed_confirm_pass, "newpass77");
        type(root, R.id.ed_otp, server.store().lastOtp("retailer2", "password"));
        click(root, R.id.btn_login);
        assertTrue(awaitToast("Success").contains("Password changed"));
        // checkPassword gives null for the old password once the change is saved.
        assertNull(server.store().checkPassword("retailer2", "secret456"));
        // A fresh log-in with the new password must reach a Home that is not finishing.
        assertFalse(logIn("retailer2", "newpass77").isFinishing());
        server.store().user("retailer2").password = "secret456";
    }

    @Test
    public void transactionPasswordDialogChecksItsFieldsAndTheServersOtp() {
        Home home = logIn("retailer1", "secret123");
        View root = openFromMenu(home, R.id.nav_txn_password, PasswordOTP_Dialog.class);
        type(root, R.id.ed_new_pass, "654321");
        type(root, R.id.ed_confirm_pass, "654320");
        click(root, R.id.btn_login);
        // Checks run locally in order: a mismatched confirmation is caught before the OTP field is
        // looked at.
        assertEquals("Password not matched!", ((EditText) root.findViewById(R.id.ed_confirm_pass)).getError().toString());
        type(root, R.id.ed_confirm_pass, "654321");
        // Five digits fails the local length check without reaching the server.
        type(root, R.id.ed_otp, "12345");
        click(root, R.id.btn_login);
        assertEquals("Enter Valid OTP!", ((EditText) root.findViewById(R.id.ed_otp)).getError().toString());
        String otp = server.store().lastOtp("retailer1", "txn_password");
        // Picks a six-digit value that cannot equal the issued OTP, so the server must refuse it.
        // For example, if the OTP is 000000, 111111 is typed.
        type(root, R.id.ed_otp, otp.equals("000000") ? "111111" : "000000");
        click(root, R.id.btn_login);
        assertTrue(awaitToast("Error Message").contains("Invalid or expired OTP"));
        // After the server's refusal the dialog stays added, so the correct OTP can be entered in
        // the same view.
        assertTrue(dialog(home).isAdded());
        type(root, R.id.ed_otp, otp);
        click(root, R.id.btn_login);
        awaitToast("Transaction password changed");
        assertEquals("654321", server.store().user("retailer1").txn_password);
        server.store().user("retailer1").txn_password = "246810";
    }

    @Test
    public void accountPagesShowTheServersSettingsAndLogOutEndsTheSession() {
        Home home = logIn("retailer1", "secret123");
        Map<String, Object> settings = server.store().settings();
        WebView privacy = openFromMenu(home, R.id.nav_privacy, PrivicyPolicy_Dialog.class).findViewById(R.id.page_webView);
        // Only the end of the loaded HTML is compared, so the page may wrap the policy text with
        // its own header markup.
        assertTrue(shadowOf(privacy).getLastLoadDataWithBaseURL().data.endsWith((String) settings.get("privacy_policy")));
        WebView help = openFromMenu(home, R.id.nav_help, TermsCondition_Dialog.class).findViewById(R.id.page_webView);
        assertTrue(shadowOf(help).getLastLoadDataWithBaseURL().data.endsWith((String) settings.get("help")));
        WebView certificate = openFromMenu(home, R.id.nav_certificate, WebView_Dialog.class).findViewById(R.id.webview);
        // server.link turns the stored certificate setting into the full URL the WebView must
        // load.
        assertEquals(server.link(settings.get("certificate")), shadowOf(certificate).getLastLoadedUrl());
        openFromMenu(home, R.id.nav_my_qr, MyQRcode_Dialog.class);
        // The My QR dialog receives its image link as the "qrImg" fragment argument, which is
        // checked instead of the downloaded image.
        assertEquals(server.link(settings.get("upi_qr")), dialog(home).getArguments().getString("qrImg"));

        shadowOf(home).clickMenuItem(R.id.nav_support);
        // Support opens a plain dialog whose text sits in the platform's android.R.id.message
        // view. It must list both the number and the email.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        String support = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
        assertTrue(support.contains((String) settings.get("support_no")) && support.contains((String) settings.get("support_email")));

        shadowOf(home).clickMenuItem(R.id.nav_logout);
        // Log-out clears the saved session and starts Login.
        assertFalse(new Session_management(home).isLoggedIn());
        assertEquals(Login.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutNetworkHomeShowsNoConnectionAndRetryReloadsIt() {
        logIn("retailer1", "secret123");
        // The active network is kept so it can be put back before the second Retry.
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // With no active network info, the connectivity manager reports the phone as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        idle();
        assertTrue(dialog(home) instanceof No_Connection_Dialog);
        click(dialog(home).getView(), R.id.btn_retry);
        // Retry while still offline only toasts, and Home stays open.
        assertTrue(lastToast().startsWith("No Internet Connection"));
        assertFalse(home.isFinishing());
        shadowOf(manager).setActiveNetworkInfo(network);
        click(dialog(home).getView(), R.id.btn_retry);
        // Once the network is back, Retry starts a new Home and finishes this one.
        assertEquals(Home.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
