/*
 * Checks the AEPS screen and the micro ATM and Aadhaar Pay tiles through the real UI under
 * Robolectric. Each test logs in and opens a Dashboard tile; most then fill a form, answer the
 * app's capture request with RDService.answer, and compare the report and receipt dialogs with
 * balances and flags held in server.store(). Cases are set up by editing the store or the session
 * before the tile is tapped, so that order matters. scan here takes intents started for a result,
 * while Aeps2Test's scan takes plain started intents.
 */
package in.pro.promoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import in.pro.promoney.Custom.Session_management;
import in.pro.promoney.DatabaseHandler.Factor_Auth_DB;
import in.pro.promoney.UI.Activity.Home;
import in.pro.promoney.UI.Fragments.AEPS;
import standin.rdservice.RDService;

public class AepsTest extends AppTest {

    /** Taps the Dashboard's tile once the Dashboard's own calls have answered; waits for the bank list of the screen it opens. */
    private static View open(Home home, int tile) {
        View dash = home.getSupportFragmentManager().findFragmentById(R.id.frame_layout).getView();
        await(() -> ((TextView) dash.findViewById(R.id.txt_news)).length() > 0);
        click(dash, tile);
        // root is the frame container itself, so later lookups reach whichever fragment fills it
        // after the tap.
        View root = home.findViewById(R.id.frame_layout);
        Spinner banks = root.findViewById(R.id.spinner_bank);
        // banks is null when the frame holds no bank spinner, as when the tile only raised the
        // two-factor prompt, and the wait then ends at once; otherwise more than one entry means
        // banks have loaded past position 0.
        await(() -> banks == null || banks.getCount() > 1);
        return root;
    }

    /** Customer's mobile and Aadhaar, a bank (spinner position = bank_id) and the SecuGen device. */
    private static void fill(View root, String aadhar, int bank) {
        // A spinner position here equals the bank id the store uses, so position 2 goes with
        // balance(..., "2").
        type(root, R.id.ed_mobileNumber, "9876543210");
        type(root, R.id.ed_adharNumber, aadhar);
        ((Spinner) root.findViewById(R.id.spinner_bank)).setSelection(bank);
        ((Spinner) root.findViewById(R.id.spinner_device)).setSelection(3);
        idle();
    }

    /** The host's part: hands the app's capture intent to the RD service and its result back. */
    private static void scan(Home home) {
        // The IntentForResult keeps the request code; handing its intent back to receiveResult
        // lets Robolectric route the reply to the request that started it.
        ShadowActivity.IntentForResult sent = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).receiveResult(sent.intent, Activity.RESULT_OK, RDService.answer(sent.intent));
        idle();
    }

    private static Dialog awaitDialog(int id) {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static String balance(String aadhar, String bankId) {
        // Compares each row's Aadhaar and bank id as text and returns the balance text, or null;
        // tests compare it exactly with BigDecimal.toPlainString results.
        for (Map<String, Object> a : server.store().table("eko_aeps_accounts"))
            if (a.get("aadhar").equals(aadhar) && a.get("bank_id").equals(bankId)) return (String) a.get("balance");
        return null;
    }

    private static BigDecimal aeps() {
        // Read fresh from the store on each call, so values taken before and after an operation
        // can be compared.
        return server.store().user("retailer1").aeps_balance;
    }

    @Test
    public void twoFactorRegistrationAuthenticatesForToday() {
        Home home = logIn("retailer1", "secret123");
        // Not yet registered (once the Dashboard's profile call has set it): the AePS tile prompts the registration.
        Session_management session = new Session_management(home);
        await(() -> session.getUserDetails().get("aadhar") != null);
        session.updateFactReg("0");
        open(home, R.id.Aeps_layout);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_proceed);
        View root = dialog(home).getView();
        assertEquals("AEPS Two Factor Registration", ((TextView) root.findViewById(R.id.txt_title)).getText().toString());
        click(root, R.id.btn_capture);
        // Capture with no device chosen is refused with a toast; the device must be chosen first.
        assertTrue(lastToast().endsWith("Please choose device!"));
        ((Spinner) root.findViewById(R.id.spinner_device)).setSelection(3);
        idle();
        click(root, R.id.btn_capture);
        scan(home);
        awaitToast("Two factor authentication completed");
        // This screen's result goes to Factor_Auth_DB and the session's factor_auth, separate from
        // the AEPS2 record and factor_reg checked in Aeps2Test.
        Factor_Auth_DB db = new Factor_Auth_DB(home);
        assertEquals("1", db.Auth_Status());
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), db.Auth_Date());
        assertEquals("1", session.getUserDetails().get("factor_auth"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                server.store().user("retailer1").extra.get("aeps_auth_date"));
        // Only the most recent broadcast is checked, so broadcasts sent before it are not
        // constrained by this test.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("Auth_status", sent.get(sent.size() - 1).getStringExtra("type"));
        assertNull(dialog(home));
    }

    @Test
    public void authenticationOfAnEarlierDayIsAskedForAgainBeforeAepsOpens() {
        // Yesterday's date, in the yyyy-MM-dd form the registration test reads back, makes the
        // stored authentication stale before login.
        server.store().user("retailer1").extra.put("aeps_auth_date", LocalDate.now().minusDays(1).toString());
        Home home = logIn("retailer1", "secret123");
        open(home, R.id.Aeps_layout);
        // The prompt's text shows it asks for today's authentication rather than registration.
        assertTrue(text(ShadowDialog.getLatestDialog(), R.id.txt_desc).startsWith("Today's two factor authentication"));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_proceed);
        View root = dialog(home).getView();
        ((Spinner) root.findViewById(R.id.spinner_device)).setSelection(3);
        idle();
        click(root, R.id.btn_capture);
        scan(home);
        awaitToast("Two factor authentication completed");
        assertEquals(LocalDate.now().toString(), server.store().user("retailer1").extra.get("aeps_auth_date"));
        // With today's date now stored, a second tap opens the AEPS fragment without a prompt.
        open(home, R.id.Aeps_layout);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof AEPS);
    }

    @Test
    public void aepsWithdrawalTakesTheMerchantsScanThenTheCustomers() {
        Home home = logIn("retailer1", "secret123");
        View root = open(home, R.id.Aeps_layout);
        BigDecimal before = aeps();
        // Balances are read before the operation so the asserts check differences rather than
        // fixed seeds.
        BigDecimal account = new BigDecimal(balance("999911110002", "2"));
        click(root, R.id.txt_withdrawl);
        fill(root, "999911110002", 2);
        click(root, R.id.btn_captureAdmin);
        // The amount is checked when the merchant capture is tapped, before any scan.
        assertEquals("Enter Withdrawal Amount!", ((EditText) root.findViewById(R.id.ed_amount)).getError().toString());
        type(root, R.id.ed_amount, "200");
        click(root, R.id.btn_captureAdmin);
        // This scan answers the merchant capture; the customer's scan comes after the toast.
        scan(home);
        awaitToast("Now Capture Customer Fingerprint");
        click(root, R.id.btn_captureUser);
        scan(home);
        Dialog report = awaitDialog(R.id.txt_aepsType);
        assertEquals("Cash Withdrawal", text(report, R.id.txt_aepsType));
        // The retailer gains exactly the withdrawn amount at scale 2: 1000.00 would become
        // 1200.00.
        assertEquals(before.add(new BigDecimal("200.00")), aeps());
        // Subtraction keeps the larger scale, so a stored 2500.00 minus 200 gives 2300.00,
        // matching the store's text.
        String left = account.subtract(new BigDecimal("200")).toPlainString();
        assertEquals(left, balance("999911110002", "2"));
        click(report.getWindow().getDecorView(), R.id.btn_ok);
        Dialog receipt = awaitDialog(R.id.txt_tnxType);
        assertEquals("Cash Withdrawal", text(receipt, R.id.txt_tnxType));
        assertEquals("Punjab National Bank", text(receipt, R.id.txt_bankname));
        assertTrue(text(receipt, R.id.txt_amount).endsWith(" 200.00"));
        assertTrue(text(receipt, R.id.txt_bal_amount).endsWith(" " + left));
        // A second customer scan on the same merchant authentication is refused.
        click(root, R.id.btn_captureUser);
        scan(home);
        assertTrue(awaitToast("Merchant authentication required").startsWith("Error"));
    }

    @Test
    public void aepsMiniStatementAndBalanceEnquiry() {
        Home home = logIn("retailer1", "secret123");
        View root = open(home, R.id.Aeps_layout);
        click(root, R.id.txt_miniStatment);
        fill(root, "999911110001", 1);
        click(root, R.id.btn_captureUser);
        scan(home);
        Dialog report = awaitDialog(R.id.rv_list);
        assertEquals("Mini Statement", text(report, R.id.txt_aepsType));
        RecyclerView list = report.findViewById(R.id.rv_list);
        assertEquals("Credit", ((TextView) list.getChildAt(0).findViewById(R.id.txt_tnxType)).getText().toString());
        assertEquals("NEFT salary credit", ((TextView) list.getChildAt(0).findViewById(R.id.txt_narration)).getText().toString());
        click(report.getWindow().getDecorView(), R.id.btn_ok);
        Dialog receipt = awaitDialog(R.id.txt_tnxType);
        assertEquals("Mini Statement", text(receipt, R.id.txt_tnxType));
        // txt_done closes the receipt; the enquiry then reuses the mobile, Aadhaar, bank and
        // device that fill left in the form.
        click(receipt.getWindow().getDecorView(), R.id.txt_done);
        click(root, R.id.txt_enquiry);
        click(root, R.id.btn_captureUser);
        scan(home);
        report = awaitDialog(R.id.txt_aepsType);
        assertEquals("Balance Enquiry", text(report, R.id.txt_aepsType));
        // The report's amount must end with the stored balance text itself, so the displayed
        // formatting has to match the store's.
        assertTrue(text(report, R.id.txt_amount).endsWith(" " + balance("999911110001", "1")));
        click(report.getWindow().getDecorView(), R.id.btn_ok);
        receipt = awaitDialog(R.id.txt_tnxType);
        assertEquals("Balance Enquiry", text(receipt, R.id.txt_tnxType));
        assertEquals("XXXXXXXX0001", text(receipt, R.id.txt_aadhar_no));
    }

    @Test
    public void microAtmWithdrawalOnTheReadersCard() {
        Home home = logIn("retailer1", "secret123");
        View root = open(home, R.id.micro_atm_layout);
        BigDecimal before = aeps();
        BigDecimal account = new BigDecimal(balance("999911110002", "2"));
        click(root, R.id.txt_withdrawl);
        type(root, R.id.ed_mobileNumber, "9876543210");
        type(root, R.id.ed_amount, "300");
        // No Aadhaar, bank or scan is involved here; the first proceed is refused only because no
        // device is chosen yet.
        click(root, R.id.btn_proceed);
        assertTrue(lastToast().endsWith("Choose Device!"));
        ((Spinner) root.findViewById(R.id.spinner_device)).setSelection(1);
        idle();
        click(root, R.id.btn_proceed);
        // The withdrawal completes without a scan call, the receipt shows a masked card number in
        // its Aadhaar field, and the debit falls on Aadhaar 999911110002 at bank id 2 though
        // neither was typed.
        Dialog receipt = awaitDialog(R.id.txt_tnxType);
        assertEquals("Cash Withdrawal", text(receipt, R.id.txt_tnxType));
        assertEquals("6521XXXXXXXX4821", text(receipt, R.id.txt_aadhar_no));
        assertTrue(text(receipt, R.id.txt_amount).endsWith(" 300.00"));
        assertEquals(before.add(new BigDecimal("300.00")), aeps());
        assertEquals(account.subtract(new BigDecimal("300")).toPlainString(), balance("999911110002", "2"));
    }

    @Test
    public void aadharPayPaysTheRetailerFromTheCustomersAccount() {
        Home home = logIn("retailer1", "secret123");
        View root = open(home, R.id.AadharPay_layout);
        BigDecimal before = aeps();
        BigDecimal account = new BigDecimal(balance("999911110002", "2"));
        fill(root, "999911110002", 2);
        // With no amount the field error shows, and the assert below confirms no capture intent
        // was started.
        click(root, R.id.btn_capture);
        assertEquals("Enter Amount!", ((EditText) root.findViewById(R.id.ed_amount)).getError().toString());
        assertNull(shadowOf(home).peekNextStartedActivity());
        // 100000 is refused by the server after the scan; the later checks against the balances
        // read first show this attempt moved no money.
        type(root, R.id.ed_amount, "100000");
        click(root, R.id.btn_capture);
        scan(home);
        assertTrue(awaitToast("Insufficient balance").startsWith("Error"));
        type(root, R.id.ed_amount, "100");
        click(root, R.id.btn_capture);
        scan(home);
        Dialog report = awaitDialog(R.id.txt_aepsType);
        assertEquals("Aadhaar Pay", text(report, R.id.txt_aepsType));
        // The retailer gains exactly what the customer's account loses: 100 in, 100 out.
        assertEquals(before.add(new BigDecimal("100.00")), aeps());
        assertEquals(account.subtract(new BigDecimal("100")).toPlainString(), balance("999911110002", "2"));
        click(report.getWindow().getDecorView(), R.id.btn_ok);
        Dialog receipt = awaitDialog(R.id.txt_tnxType);
        assertEquals("Aadhaar Pay", text(receipt, R.id.txt_tnxType));
        assertEquals("Success", text(receipt, R.id.txt_tnxStatus));
        assertTrue(text(receipt, R.id.txt_amount).endsWith(" 100.00"));
    }
}
