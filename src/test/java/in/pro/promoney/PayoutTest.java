/*
 * Drives the bank payout and UPI payment screens end to end through the running app and checks the
 * server's store afterwards. Each test logs in as the same retailer, works the screens through the
 * shared tap, type and wait helpers, then compares the store's main balance, its transaction list
 * and its payout account table with what the screens showed. Small helpers locate the bank
 * transfer screen, a list row by account number, the OTP dialog and the password confirmation
 * alert. A payout only goes through once its account has been added with an OTP and then
 * validated, so the first test keeps that order of steps.
 */
package in.pro.promoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import in.pro.promoney.Dialog.OTP_Dialog;
import in.pro.promoney.Dialog.UPIPayment_Dialog;
import in.pro.promoney.UI.Activity.Home;
import standin.server.Store;

public class PayoutTest extends AppTest {

    /**
     * Read straight from the server's store rather than the screen, so a test can compare the
     * balance before and after a payment without depending on how the app formats it.
     */
    private static BigDecimal balance() {
        return server.store().balance(server.store().user("retailer1"), Store.MAIN);
    }

    /** Taps the Dashboard's bankTrns tile once the Dashboard's own calls have answered. */
    private static View openBankTransfer(Home home) {
        // The Dashboard sits in frame_layout, and its news text filling in is taken as the sign
        // that its own calls have answered; tapping earlier could race those calls.
        View dash = home.getSupportFragmentManager().findFragmentById(R.id.frame_layout).getView();
        await(() -> ((TextView) dash.findViewById(R.id.txt_news)).length() > 0);
        click(dash, R.id.bankTrns_layout);
        // The tap replaces the fragment in frame_layout, so the container is queried again to
        // return the newly opened screen's view.
        return home.getSupportFragmentManager().findFragmentById(R.id.frame_layout).getView();
    }

    /** The on-screen row of the account, once the list shows it. */
    private static View row(View root, String account) {
        RecyclerView rv = root.findViewById(R.id.rv_list);
        // The array lets the polling lambda record the matching row, because a lambda can only
        // capture effectively final locals.
        View[] found = new View[1];
        await(() -> {
            // Measuring and laying out inside the poll makes the RecyclerView create child views
            // for rows that arrived since the last check; without a layout pass getChildCount
            // stays at zero.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1000, 4000);
            for (int i = 0; i < rv.getChildCount(); i++)
                if (((TextView) rv.getChildAt(i).findViewById(R.id.txt_bankAccount)).getText().toString().equals(account))
                    found[0] = rv.getChildAt(i);
            return found[0] != null;
        });
        return found[0];
    }

    private static void typeOtp(Home home, String purpose) {
        // The OTP dialog is created before its view exists, so the wait also needs getView to be
        // non-null before a field can be typed into.
        await(() -> dialog(home) instanceof OTP_Dialog && dialog(home).getView() != null);
        View otp = dialog(home).getView();
        // The code is read from the server's store under the given purpose, so it matches the one
        // the server just issued for this step.
        type(otp, R.id.ed_otp, server.store().lastOtp("retailer1", purpose));
        click(otp, R.id.btn_submit);
    }

    /** Answers the alert_dialog's question with Yes and the transaction password. */
    private static void confirmWithPassword(String password) {
        // The yes/no question and the password field share one alert window, so all three actions
        // go through its decor view.
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        click(alert.getWindow().getDecorView(), R.id.btn_yes);
        type(alert.getWindow().getDecorView(), R.id.ed_pass, password);
        click(alert.getWindow().getDecorView(), R.id.btn_submit);
    }

    /**
     * Scans the payout_accounts table for the account number and returns null when it is absent;
     * the delete step relies on that null.
     */
    private static Map<String, Object> account(String number) {
        for (Map<String, Object> a : server.store().table("payout_accounts"))
            if (number.equals(a.get("account"))) return a;
        return null;
    }

    @Test
    public void bankAccountIsAddedValidatedPaidShownOnItsReceiptAndDeleted() {
        Home home = logIn("retailer1", "secret123");
        View root = openBankTransfer(home);
        // The first twelve digits of nanoTime give a fresh account number on each run, so the new
        // account does not match one already in the store.
        String number = String.valueOf(System.nanoTime()).substring(0, 12);
        click(root, R.id.btn_add);
        // The bank spinner fills from a server call; the form is filled only once its three
        // entries are present.
        await(() -> ((Spinner) root.findViewById(R.id.spinner_bank)).getCount() == 3);
        type(root, R.id.ed_name, "Mohan Lal");
        type(root, R.id.ed_account, number);
        type(root, R.id.ed_ifsc, "SBIN0004321");
        type(root, R.id.ed_add_pass, "246810");
        click(root, R.id.btn_submit);
        typeOtp(home, "add-bank");
        awaitToast("Success");

        View added = row(root, number);
        // The adapter is captured before validation so the wait below can tell when the list has
        // been rebuilt with the account's new state.
        RecyclerView.Adapter<?> unvalidated = ((RecyclerView) root.findViewById(R.id.rv_list)).getAdapter();
        click(added, R.id.btn_verify);
        confirmWithPassword("246810");
        awaitToast("validated");
        assertEquals("1", account(number).get("status"));
        // Waiting for a different adapter instance ensures the rows on screen reflect the
        // validated account before the payout tap; the old rows would still show it unvalidated.
        await(() -> ((RecyclerView) root.findViewById(R.id.rv_list)).getAdapter() != unvalidated);

        BigDecimal before = balance();
        // Tapping a validated account opens the payout form inline, checked by payout_layout being
        // VISIBLE; the unvalidated case in a later test shows an alert instead.
        row(root, number).findViewById(R.id.details_layout).performClick();
        idle();
        assertEquals(View.VISIBLE, root.findViewById(R.id.payout_layout).getVisibility());
        type(root, R.id.ed_amount, "250");
        type(root, R.id.ed_pass, "246810");
        click(root, R.id.btn_send);
        typeOtp(home, "payout");
        // The result alert with a receipt button appears only after the OTP is accepted, so the
        // balance is checked after that.
        await(() -> ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_reciept) != null);
        // With 250 sent, the balance must drop by exactly 250, for example from 1000.00 to 750.00,
        // which shows no other charge was taken from the main account.
        assertEquals(before.subtract(new BigDecimal("250")), balance());
        // The store lists transactions newest first, so index 0 is the payout just made.
        List<Store.Txn> payouts = server.store().txns(server.store().user("retailer1"), "payout");
        assertEquals(number, payouts.get(0).extra.get("account"));
        click(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), R.id.btn_reciept);
        // The receipt replaces the result alert; the wait holds until the latest alert is the
        // receipt holding the bank details field.
        await(() -> ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.txt_bankdetails) != null);
        View receipt = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
        assertTrue(((TextView) receipt.findViewById(R.id.txt_bankdetails)).getText().toString().contains(number));
        assertTrue(((TextView) receipt.findViewById(R.id.txt_amount)).getText().toString().endsWith("250.00"));
        assertEquals("Success", ((TextView) receipt.findViewById(R.id.txt_tnxStatus)).getText().toString());

        // The row is looked up again because the list has been rebuilt since validation, and the
        // earlier view may no longer be attached.
        click(row(root, number), R.id.btn_delete);
        confirmWithPassword("246810");
        awaitToast("deleted");
        // After deletion the account is gone from the store, so the lookup returns null.
        assertNull(account(number));
    }

    @Test
    public void upiPaymentAsksForTheServersOtpAndCompletes() {
        Home home = logIn("retailer1", "secret123");
        // The scan menu item opens the UPI payment dialog fragment, whose view holds the form.
        shadowOf(home).clickMenuItem(R.id.nav_scan);
        idle();
        View root = dialog(home).getView();
        assertTrue(dialog(home) instanceof UPIPayment_Dialog);
        BigDecimal before = balance();
        type(root, R.id.ed_upi_id, "shop.owner@okbank");
        type(root, R.id.ed_amount, "120");
        type(root, R.id.ed_pass, "246810");
        click(root, R.id.btn_pay);
        // btn_pay only raises a confirmation alert; the payment and its OTP start after
        // btn_transfer is tapped on that alert.
        click(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), R.id.btn_transfer);
        typeOtp(home, "upi-payout");
        // The success message carries a UTR, so the wait requires both the OK button and that text
        // before balances are compared.
        await(() -> ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_ok) != null
                && ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.txt_msg)).getText().toString().contains("UTR"));
        // A 120 payment lowers the main balance by exactly 120, for example 750.00 to 630.00.
        assertEquals(before.subtract(new BigDecimal("120")), balance());
        Store.Txn txn = server.store().txns(server.store().user("retailer1"), "upi-payout").get(0);
        assertEquals("shop.owner@okbank", txn.extra.get("upi_id"));
        click(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), R.id.btn_ok);
        // Tapping OK closes the result and also the payment dialog, leaving no dialog fragment on
        // Home.
        assertNull(dialog(home));
    }

    @Test
    public void unverifiedAccountIsOfferedValidationAndRefusedAPayout() {
        Home home = logIn("retailer1", "secret123");
        View root = openBankTransfer(home);
        // This seeded account is not validated, so tapping its details raises an alert offering
        // validation instead of opening the payout form.
        row(root, "50100012345678").findViewById(R.id.details_layout).performClick();
        idle();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(((TextView) alert.findViewById(R.id.txt_msg)).getText().toString().contains("Validate"));
        assertEquals(View.GONE, root.findViewById(R.id.payout_layout).getVisibility());
        click(alert.getWindow().getDecorView(), R.id.btn_no);
        BigDecimal before = balance();
        // The row's transfer button opens the payout form even for this account, so the form's own
        // checks and the server's refusal can be exercised.
        click(row(root, "50100012345678"), R.id.btn_transfer);
        // An empty amount is caught on the form as a field error before any call is made.
        click(root, R.id.btn_send);
        assertEquals("Enter Amount!", ((EditText) root.findViewById(R.id.ed_amount)).getError().toString());
        type(root, R.id.ed_amount, "100");
        type(root, R.id.ed_pass, "246810");
        click(root, R.id.btn_send);
        // The form accepts the filled fields, and the refusal for the unvalidated account comes
        // back from the server as a toast.
        awaitToast("Validate this account before a payout");
        // An unchanged balance confirms the refused payout moved no money.
        assertEquals(before, balance());
    }

    @Test
    public void upiFormChecksItsFieldsAndTheServerRefusesWrongPasswordAndLowBalance() {
        Home home = logIn("retailer1", "secret123");
        shadowOf(home).clickMenuItem(R.id.nav_scan);
        idle();
        View root = dialog(home).getView();
        // With every field empty, the first error reported is on the UPI ID.
        click(root, R.id.btn_pay);
        assertEquals("Enter UPI ID!", ((EditText) root.findViewById(R.id.ed_upi_id)).getError().toString());
        type(root, R.id.ed_upi_id, "shop.owner@okbank");
        type(root, R.id.ed_amount, "120");
        // A five-character password fails the form's own check, while the six-character wrong
        // password typed next passes the form and is refused by the server.
        type(root, R.id.ed_pass, "pay12");
        click(root, R.id.btn_pay);
        assertEquals("Enter Valid Transaction Password!", ((EditText) root.findViewById(R.id.ed_pass)).getError().toString());
        type(root, R.id.ed_pass, "wrong1");
        click(root, R.id.btn_pay);
        click(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), R.id.btn_transfer);
        awaitToast("Invalid transaction password");
        type(root, R.id.ed_pass, "246810");
        // An amount far above the balance passes the form and is refused by the server as
        // insufficient.
        type(root, R.id.ed_amount, "99999999");
        click(root, R.id.btn_pay);
        click(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), R.id.btn_transfer);
        awaitToast("Insufficient balance");
        // Neither refused attempt led to an OTP being issued for this purpose, so the server
        // checks password and balance before sending one.
        assertNull(server.store().lastOtp("retailer1", "upi-payout"));
        type(root, R.id.ed_amount, "120");
        click(root, R.id.btn_pay);
        click(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), R.id.btn_transfer);
        // A valid attempt is confirmed by waiting for the server to issue its OTP before the
        // session is ended.
        await(() -> server.store().lastOtp("retailer1", "upi-payout") != null);
        server.store().revokeTokens(server.store().user("retailer1")); // the password was changed on another phone
        // The OTP is accepted, but with the session's tokens revoked the app cannot fetch the
        // payment's outcome and reports that instead.
        typeOtp(home, "upi-payout");
        awaitToast("Could not get the payment's result");
    }
}
