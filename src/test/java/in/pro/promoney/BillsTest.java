/*
 * Drives the bill-payment screens opened from the Dashboard's electricity, LIC, FASTag and
 * credit-card tiles, logging in first through the shared helper and answering against the
 * in-process server. Each test fills a form, waits on the main looper for the server's answer,
 * then checks the receipt dialog's fields and compares retailer1's main balance in the server
 * store before and after paying. Pay forms are found under the fragment manager's "dialog" tag,
 * while receipts, result popups and the FASTag operator list are plain dialogs found through
 * ShadowDialog. One test edits seed data under the store's lock and puts it back in a finally
 * block, so later tests meet the original bill.
 */
package in.pro.promoney;

import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.math.BigDecimal;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import in.pro.promoney.UI.Activity.Home;
import standin.server.Store;

public class BillsTest extends AppTest {

    /**
     * Reads the balance from the server store rather than from the screen, so each test checks the
     * amount actually deducted.
     */
    private static BigDecimal balance() {
        return server.store().balance(server.store().user("retailer1"), Store.MAIN);
    }

    /**
     * Polls until the latest dialog is showing and contains the given view, then returns it. The
     * id must be one only the wanted dialog holds, since spinners and result popups are shown
     * before receipts.
     */
    private static Dialog awaitDialog(int id) {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** The operator list the fasttag tile shows in a plain dialog. */
    private static RecyclerView operators() {
        // The operator list's dialog puts the list as the first child of its content frame. Until
        // that child is a RecyclerView this returns null, which lets await keep polling.
        View list = ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        return list instanceof RecyclerView ? (RecyclerView) list : null;
    }

    /**
     * String.valueOf turns a field with no error into "null", so a failing assertion reports a
     * mismatch instead of throwing a NullPointerException.
     */
    private static String error(View root, int id) {
        return String.valueOf(((EditText) root.findViewById(id)).getError());
    }

    /** Lays the list out, as a frame would, and taps its row. */
    private static void tapRow(RecyclerView list, int row) {
        // No frames are drawn under Robolectric, so without this measure and layout the list binds
        // no view holders and findViewHolderForAdapterPosition returns null. The fixed 1080 by
        // 1920 area gives the rows room to bind.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The tap goes to the row's details_layout view rather than to the row's item view itself.
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.details_layout).performClick();
        idle();
    }

    /** Taps the Dashboard's tile once the Dashboard's own calls have answered. */
    private static void tile(Home home, int id) {
        // Waiting for the news text means the Dashboard's own requests have answered, so their
        // answers do not land after the tile has replaced the Dashboard.
        View dash = home.getSupportFragmentManager().findFragmentById(R.id.frame_layout).getView();
        await(() -> ((TextView) dash.findViewById(R.id.txt_news)).length() > 0);
        click(dash, id);
    }

    /** Dashboard's electricity tile opens the billers; a tap on a biller opens its pay dialog. */
    private static View openBiller(Home home, int row) {
        tile(home, R.id.electricty_layout);
        Fragment fragment = home.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        // The billers fragment's list adapter is awaited before tapping, because tapRow needs
        // bound rows.
        await(() -> fragment.getView() != null && ((RecyclerView) fragment.getView().findViewById(R.id.rv_operatorsList)).getAdapter() != null);
        tapRow(fragment.getView().findViewById(R.id.rv_operatorsList), row);
        // The pay dialog is recognised by its field hint "Consumer Number", which tells it apart
        // from any other dialog shown under the same tag.
        await(() -> dialog(home) != null && dialog(home).getView() != null
                && "Consumer Number".equals(String.valueOf(((TextInputLayout) dialog(home).getView().findViewById(R.id.til_field)).getHint())));
        return dialog(home).getView();
    }

    @Test
    public void billIsFetchedPaidAndItsReceiptShown() {
        Home home = logIn("retailer1", "secret123");
        View pay = openBiller(home, 0);
        type(pay, R.id.ed_Number, "1000100011");
        type(pay, R.id.ed_name, "Sunil Rao");
        type(pay, R.id.ed_mobile, "9812345678");
        click(pay, R.id.btn_confirm);
        await(() -> pay.findViewById(R.id.card_Info).getVisibility() == View.VISIBLE);
        assertEquals("Sunil Rao", ((TextView) pay.findViewById(R.id.txt_name)).getText().toString());
        // The balance is read after the bill fetch, just before paying; the assertion then expects
        // exactly 245.00 taken, so a balance of 1000.00 must read 755.00 afterwards.
        BigDecimal before = balance();
        type(pay, R.id.ed_amount, "245.00");
        click(pay, R.id.btn_pay);
        Dialog receipt = awaitDialog(R.id.txt_caNumber);
        assertEquals("Success", text(receipt, R.id.txt_tnxStatus));
        assertEquals("Electricity Bill", text(receipt, R.id.txt_tnxType));
        assertEquals("1000100011", text(receipt, R.id.txt_caNumber));
        assertEquals("City Power Distribution", text(receipt, R.id.txt_operator_name));
        assertEquals(before.subtract(new BigDecimal("245.00")), balance());
    }

    @Test
    public void billerSearchNumberPatternAndUnknownBillAreRefused() {
        Home home = logIn("retailer1", "secret123");
        View pay = openBiller(home, 0);
        // Five digits are refused by the form itself with an error on the field, so the assertion
        // follows the click with nothing to wait for.
        type(pay, R.id.ed_Number, "12345");
        click(pay, R.id.btn_confirm);
        assertEquals("Check Consumer Number!", error(pay, R.id.ed_Number));
        // This number passes the form's check but the server holds no bill for it, so the refusal
        // comes back as a Toaster.
        type(pay, R.id.ed_Number, "1000100099");
        type(pay, R.id.ed_name, "Nobody");
        type(pay, R.id.ed_mobile, "9812345678");
        click(pay, R.id.btn_confirm);
        awaitToast("No bill found for this number");
        // The pay dialog is closed so the billers screen under it can be searched; a name that
        // matches no biller gives a Toaster.
        dialog(home).dismiss();
        idle();
        type(home.findViewById(R.id.frame_layout), R.id.ed_search, "Nowhere");
        awaitToast("Operator not found!");
    }

    /** Dashboard's lic tile opens LIC_Pay_Dialog; a date of birth is picked in its calendar. */
    private static View openLIC(Home home, String number, String email, boolean pickDob) {
        tile(home, R.id.lic_layout);
        await(() -> dialog(home) != null && dialog(home).getView() != null);
        View lic = dialog(home).getView();
        type(lic, R.id.ed_Number, number);
        type(lic, R.id.ed_email, email);
        // With pickDob false the date of birth stays empty, which
        // licFormChecksAndUnknownPolicyIsRefused uses to reach the date-of-birth Toaster.
        if (pickDob) {
            click(lic, R.id.date_layout);
            // The calendar is the platform DatePickerDialog, so updateDate takes a zero-based
            // month: (1985, 4, 12) is 12 May 1985, stored by the server as "12/05/1985".
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateDate(1985, 4, 12);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        }
        // Confirm is clicked even when fields are missing, so callers can check the errors and
        // Toasters that follow; the dialog view is returned for more typing.
        click(lic, R.id.btn_confirm);
        return lic;
    }

    @Test
    public void licPremiumIsPaidAndItsReceiptShown() {
        Home home = logIn("retailer1", "secret123");
        View lic = openLIC(home, "987654321", "anita@example.com", true);
        await(() -> lic.findViewById(R.id.card_Info).getVisibility() == View.VISIBLE);
        assertEquals("Anita Desai", ((TextView) lic.findViewById(R.id.txt_name)).getText().toString());
        BigDecimal before = balance();
        type(lic, R.id.ed_amount, "612.00");
        click(lic, R.id.btn_pay);
        // Paying first shows a result popup with a receipt button; tapping it opens the receipt,
        // recognised by its txt_email view.
        awaitDialog(R.id.btn_reciept).findViewById(R.id.btn_reciept).performClick();
        Dialog receipt = awaitDialog(R.id.txt_email);
        assertEquals("Success", text(receipt, R.id.txt_tnxStatus));
        assertEquals("987654321", text(receipt, R.id.txt_number));
        assertEquals("anita@example.com", text(receipt, R.id.txt_email));
        // The seed's bill date "2027-01-05" (the value restored in the next test) is shown on the
        // receipt in day-month-year form.
        assertEquals("05-01-2027", text(receipt, R.id.txt_bill_date));
        assertEquals(before.subtract(new BigDecimal("612.00")), balance());
        // The date of birth picked in the calendar reaches the server in dd/MM/yyyy form and is
        // kept in the transaction's extra map.
        assertEquals("12/05/1985", server.store().txns(server.store().user("retailer1"), "lic").get(0).extra.get("dob"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void licReceiptShowsABillDateOfAnotherFormAsSent() {
        // Reaches into the seeded policy 987654321's bill_fetch map and changes it in place, so
        // the server's next bill fetch for that policy returns the altered date.
        Map<String, Object> bill = (Map<String, Object>) ((Map<String, Object>) ((Map<String, Object>)
                server.store().seed("lic_policies")).get("987654321")).get("bill_fetch");
        // The store is the lock the server answers under (holding it delays answers elsewhere in
        // these tests), so the map is changed while holding it.
        synchronized (server.store()) {
            bill.put("billdate", "05/01/2027");
        }
        // The finally block puts back the seed's date so tests run later against the same server
        // see the original bill.
        try {
            Home home = logIn("retailer1", "secret123");
            View lic = openLIC(home, "987654321", "anita@example.com", true);
            await(() -> lic.findViewById(R.id.card_Info).getVisibility() == View.VISIBLE);
            type(lic, R.id.ed_amount, "10.00");
            click(lic, R.id.btn_pay);
            awaitDialog(R.id.btn_reciept).findViewById(R.id.btn_reciept).performClick();
            // A bill date not in yyyy-MM-dd form is shown on the receipt just as the server sent
            // it.
            assertEquals("05/01/2027", text(awaitDialog(R.id.txt_email), R.id.txt_bill_date));
        } finally {
            synchronized (server.store()) {
                bill.put("billdate", "2027-01-05");
            }
        }
    }

    @Test
    public void licFormChecksAndUnknownPolicyIsRefused() {
        Home home = logIn("retailer1", "secret123");
        // With no email and no date of birth, the email check fails first; once an email is typed,
        // the missing date is reported by a Toaster.
        View lic = openLIC(home, "987654321", "", false);
        assertEquals("Enter Email ID!", error(lic, R.id.ed_email));
        type(lic, R.id.ed_email, "anita@example.com");
        click(lic, R.id.btn_confirm);
        awaitToast("Enter your Date of Birth");
        dialog(home).dismiss();
        idle();
        // 111111111 is a policy number the seed does not hold, so the server refuses it.
        openLIC(home, "111111111", "someone@example.com", true);
        awaitToast("No policy found for this number");
    }

    @Test
    public void fastagIsRechargedFromTheOperatorList() {
        Home home = logIn("retailer1", "secret123");
        // The fasttag tile lists operators in a plain dialog rather than in a fragment, so
        // operators() reads it through ShadowDialog.
        tile(home, R.id.fasttag_layout);
        await(() -> operators() != null);
        // Row 1 is the operator whose pay dialog is titled City Bank FASTag, as the next assertion
        // checks.
        tapRow(operators(), 1);
        await(() -> dialog(home) != null && dialog(home).getView() != null);
        View tag = dialog(home).getView();
        assertEquals("City Bank FASTag", ((TextView) tag.findViewById(R.id.txt_title)).getText().toString());
        // Nine characters are refused by the form; the ten-character number typed next passes and
        // is looked up on the server.
        type(tag, R.id.ed_Number, "DL8CAF503");
        click(tag, R.id.btn_confirm);
        assertEquals("Check FASTTag Number!", error(tag, R.id.ed_Number));
        type(tag, R.id.ed_Number, "DL8CAF5030");
        click(tag, R.id.btn_confirm);
        await(() -> tag.findViewById(R.id.card_Info).getVisibility() == View.VISIBLE);
        BigDecimal before = balance();
        type(tag, R.id.ed_amount, "200");
        // Ending the session makes the payment fail and the dialog report that its result could
        // not be got. logInAgain opens a new Home while this FASTag dialog stays open, and the
        // second click then succeeds; the final balance check shows the failed attempt took
        // nothing.
        server.store().revokeTokens(server.store().user("retailer1")); // the password was changed on another phone
        click(tag, R.id.btn_pay);
        awaitToast("Could not get the payment's result");
        logInAgain();
        click(tag, R.id.btn_pay);
        Dialog receipt = awaitDialog(R.id.txt_caNumber);
        // The receipt's acknowledgement number must match the one the server stored in the
        // transaction's extra map.
        Store.Txn row = server.store().txns(server.store().user("retailer1"), "fastag").get(0);
        assertEquals("Success", text(receipt, R.id.txt_tnxStatus));
        assertEquals("DL8CAF5030", text(receipt, R.id.txt_caNumber));
        assertEquals(row.extra.get("ackno"), text(receipt, R.id.txt_ackno));
        assertEquals("City Bank FASTag", text(receipt, R.id.txt_operator_name));
        assertEquals(before.subtract(new BigDecimal("200")), balance());
    }

    @Test
    public void creditCardBillIsPaidWithOtpAndTransactionPassword() {
        Home home = logIn("retailer1", "secret123");
        tile(home, R.id.cc_layout);
        await(() -> dialog(home) != null && dialog(home).getView() != null);
        View cc = dialog(home).getView();
        type(cc, R.id.ed_name, "Rohit Malhotra");
        // Five digits are refused before any OTP is sent; the form asks for ten.
        type(cc, R.id.ed_mobile, "98123");
        click(cc, R.id.btn_send_otp);
        assertEquals("Enter 10 digit Mobile Number!", error(cc, R.id.ed_mobile));
        type(cc, R.id.ed_mobile, "9812345678");
        type(cc, R.id.ed_card_number, "5500000000000004");
        ((Spinner) cc.findViewById(R.id.spinner_network)).setSelection(1);
        type(cc, R.id.ed_amount, "350");
        type(cc, R.id.ed_remarks, "December bill");
        click(cc, R.id.btn_send_otp);
        await(() -> cc.findViewById(R.id.card_otp).getVisibility() == View.VISIBLE);
        BigDecimal before = balance();
        // The OTP is read from the server store under the purpose "credit-card".
        type(cc, R.id.ed_otp, server.store().lastOtp("retailer1", "credit-card"));
        // A wrong transaction password is refused with the balance unchanged, and the same OTP
        // then works with 246810, so a refused password does not use up the OTP.
        type(cc, R.id.ed_txn_password, "9999");
        click(cc, R.id.btn_pay);
        awaitToast("Invalid transaction password");
        assertEquals(before, balance());
        type(cc, R.id.ed_txn_password, "246810");
        click(cc, R.id.btn_pay);
        Dialog receipt = awaitDialog(R.id.txt_caNumber);
        assertEquals("Success", text(receipt, R.id.txt_tnxStatus));
        assertEquals("5500000000000004", text(receipt, R.id.txt_caNumber));
        assertEquals("MasterCard", text(receipt, R.id.txt_circle));
        assertEquals(before.subtract(new BigDecimal("350")), balance());
    }
}
