/*
 * Drives the AEPS2 screen end to end under Robolectric. Every test logs in and taps the Dashboard
 * tile, which first raises a two-factor prompt; most then fill the customer form and play the
 * biometric device's part by answering each capture intent with RDService.answer. Report and
 * receipt dialogs are checked against rows and user fields in server.store(), which tests also
 * edit to set up cases such as a missing onboarding or revoked tokens. The helpers rely on order:
 * a device and its package before a capture click, and one scan per intent the app starts.
 */
package in.pro.promoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import in.pro.promoney.Custom.Session_management;
import in.pro.promoney.DatabaseHandler.PaytmFactor_Auth_DB;
import in.pro.promoney.UI.Activity.Home;
import standin.rdservice.RDService;

/**
 * Relies on AppTest or its ancestors for logIn, logInAgain, click, type, await, idle, dialog, the
 * toast helpers and the shared server; every helper below is static and keeps no state of its own.
 */
public class Aeps2Test extends AppTest {

    /** Taps the Dashboard's Aeps2 tile once the Dashboard's own calls have answered. */
    private static void tile(Home home) {
        View dash = home.getSupportFragmentManager().findFragmentById(R.id.frame_layout).getView();
        // A non-empty news text is the sign used for those calls having answered; the same wait
        // runs before each tap, including the second one in openAeps2.
        await(() -> ((TextView) dash.findViewById(R.id.txt_news)).length() > 0);
        click(dash, R.id.Aeps2_layout);
    }

    /** Proceeds on the tile's two-factor prompt and scans the merchant's finger on a Mantra device. */
    private static View twoFactor(Home home) {
        // The prompt is whichever dialog showed last; proceeding on it opens the dialog fragment
        // that dialog(home) returns, which the registration test later expects to be gone.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_proceed);
        View root = dialog(home).getView();
        ((Spinner) root.findViewById(R.id.spinner_device)).setSelection(2);
        idle();
        install(home, "com.mantra.rdservice");
        click(root, R.id.btn_capture);
        scan(home);
        awaitToast("Two factor authentication completed");
        return root;
    }

    /**
     * Registers a bare package with Robolectric's package manager so the app finds that name
     * installed; only the package names are filled in, with no activities.
     */
    private static void install(Home home, String rdService) {
        PackageInfo app = new PackageInfo();
        app.packageName = rdService;
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = rdService;
        shadowOf(home.getPackageManager()).installPackage(app);
    }

    /** The Aeps2 tile: today's EKO authentication through its prompt, then AEPS2; waits for the bank list. */
    private static View openAeps2(Home home) {
        tile(home);
        twoFactor(home);
        // The first tap only raised the prompt; once today's authentication is done, the same tap
        // opens the AEPS2 screen in frame_layout.
        tile(home);
        View root = home.findViewById(R.id.frame_layout);
        // Position 0 is not a bank (choosing it gives "Choose bank!" in the form test), so a count
        // above one means the list has arrived.
        await(() -> ((Spinner) root.findViewById(R.id.spinner_bank)).getCount() > 1);
        return root;
    }

    /** Customer's mobile and Aadhaar, a bank (position in the spinner) and the SecuGen device. */
    private static void fill(View root, String aadhar, int bank) {
        // Ten mobile digits and twelve Aadhaar digits pass the screen's own checks; the form test
        // shows nine and eleven refused with field errors.
        type(root, R.id.ed_mobileNumber, "9876543210");
        type(root, R.id.ed_adharNumber, aadhar);
        ((Spinner) root.findViewById(R.id.spinner_bank)).setSelection(bank);
        ((Spinner) root.findViewById(R.id.spinner_device)).setSelection(3);
        // Spinner selections are reported through posted callbacks, so the test idles before a
        // later click depends on the chosen bank or device.
        idle();
    }

    /** The host's part: hands the app's capture intent to the RD service and its result back. */
    private static void scan(Home home) {
        // Each call takes one started intent, so a test calls scan once per intent the app sends;
        // the device in the balance test needs two.
        Intent sent = shadowOf(home).getNextStartedActivity();
        shadowOf(home).receiveResult(sent, Activity.RESULT_OK, RDService.answer(sent));
        idle();
    }

    private static Dialog awaitDialog(int id) {
        // Report and receipt dialogs appear one after the other, so the wait also requires the
        // given view, keeping an older dialog that is still the latest from being returned.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> account(String aadhar, String bankId) {
        // Returns the first store row matching both the Aadhaar and the bank id text, or null;
        // callers chain get() on the result and so expect the row to exist.
        for (Map<String, Object> a : server.store().table("eko_aeps_accounts"))
            if (a.get("aadhar").equals(aadhar) && a.get("bank_id").equals(bankId)) return a;
        return null;
    }

    @Test
    public void balanceEnquiryShowsTheBanksBalanceAndItsReceipt() {
        // Not yet onboarded: the tile lets the retailer through and AEPS2 onboards on opening.
        server.store().user("retailer1").onboarding_status = 0;
        Home home = logIn("retailer1", "secret123");
        View root = openAeps2(home);
        // Status 1 in the store shows the opening call finished onboarding before the form is
        // used.
        await(() -> server.store().user("retailer1").onboarding_status == 1);
        // fill picks device 3, which the next lines replace with position 1 and its own installed
        // package; this device answers two intents per capture.
        fill(root, "999911110001", 3);
        ((Spinner) root.findViewById(R.id.spinner_device)).setSelection(1);
        idle();
        install(home, "com.scl.rdservice");
        click(root, R.id.btn_captureUser);
        scan(home); // Morpho: the device's info, then its capture
        scan(home);
        Dialog report = awaitDialog(R.id.txt_aepsType);
        assertEquals("Balance Enquiry", text(report, R.id.txt_aepsType));
        // Amounts are checked by suffix, so any label or currency sign before the number does not
        // matter.
        assertTrue(text(report, R.id.txt_amount).endsWith(" 3200.00"));
        click(report.getWindow().getDecorView(), R.id.btn_ok);
        Dialog receipt = awaitDialog(R.id.txt_tnxType);
        assertEquals("Balance Enquiry", text(receipt, R.id.txt_tnxType));
        assertEquals("Success", text(receipt, R.id.txt_tnxStatus));
        assertEquals("Bank of Baroda", text(receipt, R.id.txt_bankname));
        // Only the last four Aadhaar digits show: 999911110001 becomes XXXXXXXX0001.
        assertEquals("XXXXXXXX0001", text(receipt, R.id.txt_aadhar_no));
        assertTrue(text(receipt, R.id.txt_bal_amount).endsWith(" 3200.00"));
    }

    @Test
    public void withdrawalNeedsTheMerchantsScanAndCreditsTheAepsBalance() {
        Home home = logIn("retailer1", "secret123");
        View root = openAeps2(home);
        // Both balances are read before the withdrawal so the asserts check differences rather
        // than fixed seed values.
        BigDecimal aeps = server.store().user("retailer1").aeps_balance;
        BigDecimal customer = new BigDecimal((String) account("999911110001", "1").get("balance"));
        click(root, R.id.txt_withdrawl);
        fill(root, "999911110001", 1);
        type(root, R.id.ed_amount, "500");
        // The merchant's scan comes first; the customer capture button is shown only after it
        // succeeds, as the visibility check confirms.
        click(root, R.id.btn_captureAdmin);
        scan(home);
        awaitToast("Now Capture Customer Fingerprint");
        assertEquals(View.VISIBLE, root.findViewById(R.id.btn_captureUser).getVisibility());
        server.store().revokeTokens(server.store().user("retailer1")); // the password was changed on another phone
        click(root, R.id.btn_captureUser);
        scan(home);
        awaitToast("Could not get the withdrawal's result");
        // The failed attempt leaves the form and the merchant authentication on screen, so after
        // logInAgain the retry goes straight to the customer capture without a new merchant scan.
        logInAgain();
        click(root, R.id.btn_captureUser);
        scan(home);
        Dialog report = awaitDialog(R.id.txt_aepsType);
        assertEquals("Cash Withdrawal", text(report, R.id.txt_aepsType));
        // The retailer's AEPS balance rises by the amount, compared at scale 2: a balance of
        // 1000.00 must become 1500.00.
        assertEquals(aeps.add(new BigDecimal("500.00")), server.store().user("retailer1").aeps_balance);
        // BigDecimal subtraction keeps the larger scale, so a stored 3200.00 minus 500 gives
        // 2700.00, the text the store must then hold.
        String left = customer.subtract(new BigDecimal("500")).toPlainString();
        assertEquals(left, account("999911110001", "1").get("balance"));
        click(report.getWindow().getDecorView(), R.id.btn_ok);
        Dialog receipt = awaitDialog(R.id.txt_tnxType);
        assertEquals("Cash Withdwral", text(receipt, R.id.txt_tnxType));
        assertTrue(text(receipt, R.id.txt_amount).endsWith(" 500.00"));
        assertTrue(text(receipt, R.id.txt_bal_amount).endsWith(" " + left));
        // The screen keeps the spent merchant authentication; the server takes it once only.
        click(root, R.id.btn_captureUser);
        scan(home);
        assertTrue(awaitToast("Merchant authentication required").startsWith("Error"));
    }

    @Test
    public void miniStatementListsTheAccountsEntries() {
        Home home = logIn("retailer1", "secret123");
        View root = openAeps2(home);
        click(root, R.id.txt_miniStatment);
        fill(root, "999911110001", 1);
        click(root, R.id.btn_captureUser);
        scan(home);
        Dialog report = awaitDialog(R.id.rv_list);
        assertEquals("Mini Statement", text(report, R.id.txt_aepsType));
        RecyclerView list = report.findViewById(R.id.rv_list);
        List<?> rows = (List<?>) account("999911110001", "1").get("statement");
        // The list must show exactly as many entries as the account's stored statement.
        assertEquals(rows.size(), list.getAdapter().getItemCount());
        assertEquals("Credit", ((TextView) list.getChildAt(0).findViewById(R.id.txt_tnxType)).getText().toString());
        assertEquals("NEFT salary credit", ((TextView) list.getChildAt(0).findViewById(R.id.txt_narration)).getText().toString());
        click(report.getWindow().getDecorView(), R.id.btn_ok);
        Dialog receipt = awaitDialog(R.id.txt_tnxType);
        assertEquals("Mini Statement", text(receipt, R.id.txt_tnxType));
        assertEquals("State Bank of India", text(receipt, R.id.txt_bankname));
    }

    @Test
    public void twoFactorRegistrationAlsoAuthenticatesForToday() {
        Home home = logIn("retailer1", "secret123");
        // Not yet registered (once the Dashboard's profile call has set it): the tile prompts the registration.
        Session_management session = new Session_management(home);
        await(() -> session.getUserDetails().get("aadhar") != null);
        session.updateFactReg("0");
        tile(home);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_proceed);
        View root = dialog(home).getView();
        ((Spinner) root.findViewById(R.id.spinner_device)).setSelection(2);
        idle();
        install(home, "com.mantra.rdservice");
        server.store().revokeTokens(server.store().user("retailer1")); // the password was changed on another phone
        click(root, R.id.btn_capture);
        scan(home);
        awaitToast("Registration failed");
        // The failed registration leaves its dialog open, so after logInAgain the same capture
        // button retries with the device already chosen.
        logInAgain();
        click(root, R.id.btn_capture);
        scan(home);
        awaitToast("Two factor authentication completed");
        assertEquals("AEPS2 Two Factor Registration", ((TextView) root.findViewById(R.id.txt_title)).getText().toString());
        // The local record keeps dd-MM-yyyy while the server keeps yyyy-MM-dd, so each expected
        // date is formatted separately; both use the test machine's current day.
        String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        PaytmFactor_Auth_DB db = new PaytmFactor_Auth_DB(home);
        assertEquals("1", db.Auth_Status());
        assertEquals(today, db.Auth_Date());
        assertEquals("1", session.getUserDetails().get("factor_reg"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                server.store().user("retailer1").extra.get("eko_auth_date"));
        // A null dialog means the registration dialog closed itself after success.
        assertNull(dialog(home));
    }

    @Test
    public void twoFactorOnAnotherDeviceWithoutItsRdServiceSaysSo() {
        Home home = logIn("retailer1", "secret123");
        tile(home);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_proceed);
        View root = dialog(home).getView();
        ((Spinner) root.findViewById(R.id.spinner_device)).setSelection(3);
        idle();
        // With checkActivities on, Robolectric throws on an intent no installed activity resolves;
        // the app turns that into its not-found toast instead of starting the capture.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(root, R.id.btn_capture);
        assertTrue(lastToast().contains("RD Service Not Found"));
    }

    @Test
    public void formChecksAndServersRefusal() {
        Home home = logIn("retailer1", "secret123");
        View root = openAeps2(home);
        // Bank position 0 is no bank; fill's valid mobile number is then overwritten with nine
        // digits so the mobile check fails first.
        fill(root, "999911110001", 0);
        type(root, R.id.ed_mobileNumber, "987654321");
        click(root, R.id.btn_captureUser);
        assertEquals("Check Mobile Number!", ((EditText) root.findViewById(R.id.ed_mobileNumber)).getError().toString());
        type(root, R.id.ed_mobileNumber, "9876543210");
        type(root, R.id.ed_adharNumber, "99991111000");
        click(root, R.id.btn_captureUser);
        assertEquals("Check Adhar Number!", ((EditText) root.findViewById(R.id.ed_adharNumber)).getError().toString());
        type(root, R.id.ed_adharNumber, "999911110001");
        click(root, R.id.btn_captureUser);
        assertTrue(lastToast().endsWith("Choose bank!"));
        // The field and bank checks stop before any capture intent is started.
        assertNull(shadowOf(home).peekNextStartedActivity());
        // This Aadhaar with bank id 1 gets the server's not-linked error after a real scan, so
        // this refusal comes from the server rather than the form.
        fill(root, "999911110002", 1);
        click(root, R.id.btn_captureUser);
        scan(home);
        assertTrue(awaitToast("not linked").startsWith("Error"));
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(root, R.id.btn_captureUser);
        assertTrue(lastToast().contains("RD Service Not Found"));
    }

}
