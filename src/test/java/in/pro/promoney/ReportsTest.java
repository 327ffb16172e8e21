/*
 * Makes records through each service screen, then opens the matching report from the Reports tab
 * and checks how the record is paged, shown and opened as a receipt. Since reports load ten rows
 * per page, a test first adds ten copies of the newest record to the server's store. That pushes
 * the real record to the 11th place, and dragging the list to its end brings in the second page
 * that holds it. Helpers wait out the loading spinner, which the Dashboard and report calls show
 * while a call is pending, and locate the newest dialog so an older one is never read. Other tests
 * cover search and status filtering, a page load that fails and succeeds on retry, empty reports,
 * and rebuilding the activity before a receipt arrives.
 */
package in.pro.promoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.math.BigDecimal;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import in.pro.promoney.Dialog.OTP_Dialog;
import in.pro.promoney.UI.Activity.Home;
import in.pro.promoney.UI.Fragments.Dashboard;
import in.pro.promoney.UI.Fragments.TransactionHistory;
import standin.rdservice.RDService;
import standin.server.Store;

public class ReportsTest extends AppTest {

    private static Store.User me() {
        return server.store().user("retailer1");
    }

    /** Taps a Dashboard tile; returns the screen it opens, a dialog's view or the fragment's. */
    private static View tile(Home home, int id) {
        // A tile may open a dialog fragment or replace the fragment in frame_layout, so whichever
        // now holds the screen is returned.
        click(home.getSupportFragmentManager().findFragmentById(R.id.frame_layout).getView(), id);
        return dialog(home) != null ? dialog(home).getView() : home.getSupportFragmentManager().findFragmentById(R.id.frame_layout).getView();
    }

    /** The host's part: hands the app's capture intent to the RD service and its result back. */
    private static void scan(Home home) {
        // The app's capture request arrives as a started activity; RDService.answer builds the
        // device's reply to that intent, which is delivered back with RESULT_OK as the app's
        // activity result.
        Intent sent = shadowOf(home).getNextStartedActivity();
        shadowOf(home).receiveResult(sent, Activity.RESULT_OK, RDService.answer(sent));
        idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The latest dialog once it is a new one holding the view. */
    private static View shown(Dialog before, int id) {
        // Requiring a different dialog from before keeps an older dialog that also holds the id
        // from being returned; passing null accepts whatever dialog is newest.
        await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static void layout(View v) {
        // A short exact height keeps only a few rows attached, so the drag below has room to
        // scroll and rows further down are reached with scrollToPosition before their holders are
        // read.
        v.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1000, 600);
    }

    /** True while a DialogLoader spinner shows: a screen's call is on its way. */
    private static boolean loading() {
        // A shown dialog whose content's first child is a ProgressBar is taken as the loading
        // spinner; any one of them makes this true.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0) instanceof ProgressBar) return true;
        return false;
    }

    /** Logs in and waits for Dashboard's calls (KYC, balance, banners), which it answers only while shown. */
    private static Home home(String username, String password) {
        Home home = logIn(username, password);
        // Besides the news text, no spinner may remain showing, since a Dashboard call still in
        // flight would interfere with later screens.
        await(() -> text(home.findViewById(R.id.frame_layout), R.id.txt_news).length() > 0 && !loading());
        return home;
    }

    /** Home's Reports tab, once Dashboard's calls are answered, then a tile of TransactionHistory. */
    private static View openReport(Home home, int tile) {
        // A report tile tapped while a call is still loading could have its dialog pushed aside,
        // so the tab is switched only once no spinner shows.
        await(() -> !loading());
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_reports);
        idle();
        Fragment reports = home.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        assertTrue(reports instanceof TransactionHistory);
        click(reports.getView(), tile);
        // The report opens as a dialog fragment, and its view is returned once inflated.
        await(() -> dialog(home) != null && dialog(home).getView() != null);
        return dialog(home).getView();
    }

    /** Adds ten copies of the newest record of the kind, as its service recorded it: that record is now 11th. */
    private static int copies(String kind) {
        Store.Txn t = server.store().txns(me(), kind).get(0);
        // Copies reuse the record's amount, status and extra fields, so each copy renders like the
        // original row.
        for (int i = 0; i < 10; i++) server.store().addTxn(me(), kind, t.amount, t.status, t.extra);
        // The count is capped at two pages of ten: with one record before, 11 rows load; with 15,
        // the store holds 25 and the two loaded pages show 20.
        return Math.min(20, server.store().txns(me(), kind).size());
    }

    /** Drags the report's list to the end, which loads its next page. */
    private static void drag(RecyclerView rv) {
        layout(rv);
        long at = System.currentTimeMillis();
        // The finger starts near the bottom of the laid-out list, at y 590 of 600.
        rv.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 500, 590, 0));
        // Each move raises the finger 50 pixels a millisecond later, dragging the content upward
        // toward the end of the list.
        for (int i = 1; i < 300; i++) rv.dispatchTouchEvent(MotionEvent.obtain(at, at + i, MotionEvent.ACTION_MOVE, 500, 590 - 50 * i, 0));
        // Lifting far above the start after a short time gives a fast fling, so the list reaches
        // its end and the report asks for its next page.
        rv.dispatchTouchEvent(MotionEvent.obtain(at, at + 300, MotionEvent.ACTION_UP, 500, 590 - 15000, 0));
    }

    /** Drags the report's first page to the end, which loads the second, and returns the 11th row. */
    private static View page(RecyclerView rv, int rows) {
        await(() -> rv.getAdapter() != null);
        // A first page of exactly ten rows is required so that the record pushed to 11th place
        // cannot be on it.
        assertEquals(10, rv.getAdapter().getItemCount());
        drag(rv);
        await(() -> rv.getAdapter().getItemCount() == rows);
        // Position 10 is the 11th row, the original record after its ten copies; it is scrolled
        // into the short layout before its holder is read.
        rv.scrollToPosition(10);
        layout(rv);
        return rv.findViewHolderForAdapterPosition(10).itemView;
    }

    /** The record made through a screen, found on the second page of its report opened from the Reports tab. */
    private static View pagedRow(Home home, int tile, String kind) {
        // Copies are added before the report opens, so its first load already counts them.
        int rows = copies(kind);
        return page(openReport(home, tile).findViewById(R.id.rv_list), rows);
    }

    /** The on-screen row of a list whose text holds the words. */
    private static View row(RecyclerView rv, int textId, String words) {
        View[] found = new View[1];
        // Layout runs inside the poll so rows that arrive between checks get attached and can be
        // matched.
        await(() -> {
            layout(rv);
            for (int i = 0; i < rv.getChildCount(); i++)
                if (text(rv.getChildAt(i), textId).contains(words)) found[0] = rv.getChildAt(i);
            return found[0] != null;
        });
        return found[0];
    }

    /** Taps the row and returns its receipt. */
    private static View receipt(View row) {
        // The dialog current before the tap is remembered so shown waits for the receipt and not
        // an earlier dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        row.findViewById(R.id.details_layout).performClick();
        return shown(before, R.id.txt_done);
    }

    @Test
    public void walletReportPagesToTheTransferMade() {
        Home home = home("retailer1", "secret123");
        View root = tile(home, R.id.walletTrns_layout);
        // Checking the receiver's ID reveals the details card, and the transfer fields are filled
        // only once it shows.
        type(root, R.id.ed_ID, "retailer2");
        click(root, R.id.btn_check);
        await(() -> root.findViewById(R.id.card_details).getVisibility() == View.VISIBLE);
        type(root, R.id.ed_amount, "11");
        type(root, R.id.ed_pass, "246810");
        type(root, R.id.ed_remark, "for the report");
        click(root, R.id.btn_transfer);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_transfer);
        // The result message in the latest dialog marks the transfer as done before the store is
        // read.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg) != null);
        // The newest fund transfer is this one, and its txn_id is compared with the row's
        // reference number.
        Store.Txn t = server.store().txns(me(), "fund-transfer").get(0);
        View row = pagedRow(home, R.id.wallet_layout, "fund-transfer");
        assertTrue(text(row, R.id.txt_reciver).contains("Ravi Kumar"));
        assertEquals(t.extra.get("txn_id"), text(row, R.id.txt_rrno));
        assertEquals("for the report", text(row, R.id.txt_remark));
    }

    @Test
    public void aepsToMainReportPagesToTheTransferMade() {
        Home home = home("retailer1", "secret123");
        // This tile's screen opens as a dialog, and its form moves money from the AePS balance to
        // the main one.
        View root = tile(home, R.id.upi_layout);
        type(root, R.id.ed_amount, "12");
        type(root, R.id.ed_pass, "246810");
        click(root, R.id.btn_pay);
        awaitToast("Success Message");
        Store.Txn t = server.store().txns(me(), "aeps-to-main").get(0);
        View row = pagedRow(home, R.id.upi_request_layout, "aeps-to-main");
        assertEquals(t.extra.get("ref_id"), text(row, R.id.txt_rrno));
        assertTrue(text(row, R.id.txt_transfer).endsWith(" 12.00"));
        // The row's balance must end with the updated balance the service recorded for this
        // transfer.
        assertTrue(text(row, R.id.txt_balance).endsWith(" " + t.extra.get("updated_bal")));
    }

    @Test
    public void aepsToMainReportLoadsAPageThatFailedOnTheNextDrag() {
        Home home = home("retailer1", "secret123");
        View root = tile(home, R.id.upi_layout);
        type(root, R.id.ed_amount, "13");
        type(root, R.id.ed_pass, "246810");
        click(root, R.id.btn_pay);
        awaitToast("Success Message");
        // Copies are made before the report opens, so its first load counts them.
        int rows = copies("aeps-to-main");
        RecyclerView rv = openReport(home, R.id.upi_request_layout).findViewById(R.id.rv_list);
        await(() -> rv.getAdapter() != null);
        server.store().revokeTokens(me()); // the password was changed on another phone: this session ends
        // With the tokens revoked, the drag's page request fails, and the list keeps its first ten
        // rows once the spinner is gone.
        drag(rv);
        await(() -> !loading());
        assertEquals(10, rv.getAdapter().getItemCount());
        logInAgain();
        // After logging in again the list is dragged from the top again; a fresh drag triggers the
        // failed page's load once more.
        rv.scrollToPosition(0);
        drag(rv);
        await(() -> rv.getAdapter().getItemCount() == rows);
        rv.scrollToPosition(10);
        layout(rv);
        // The 11th row matches the 11th record in the store, for example the original transfer
        // after ten copies.
        assertEquals(server.store().txns(me(), "aeps-to-main").get(10).extra.get("ref_id"),
                text(rv.findViewHolderForAdapterPosition(10).itemView, R.id.txt_rrno));
    }

    @Test
    public void fundRequestReportPagesToThePendingRequest() {
        Home home = home("retailer1", "secret123");
        View root = tile(home, R.id.addMoney_layout);
        Spinner banks = root.findViewById(R.id.spinner_bank);
        // The bank spinner fills from a server call and needs three entries before index 2 is
        // chosen.
        await(() -> banks.getCount() == 3);
        banks.setSelection(2);
        click(root, R.id.txt_date);
        // Tapping the date field opens a date picker, whose positive button writes the chosen date
        // into the form.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2024, 6, 1);
        picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        ((Spinner) root.findViewById(R.id.spinner_mode)).setSelection(1);
        type(root, R.id.ed_amount, "700");
        type(root, R.id.ed_receipt, "UTR4455");
        click(root, R.id.btn_submit);
        awaitToast("Fund request submitted");
        // A fund request stays pending, so its row is shown with the Pending status.
        View row = pagedRow(home, R.id.fund_request_layout, "fund-request");
        assertTrue(text(row, R.id.txt_reciver).startsWith("HDFC Bank\n"));
        assertEquals("UTR4455", text(row, R.id.txt_rrno));
        assertEquals("Pending", text(row, R.id.txt_tnxStatus).trim());
    }

    @Test
    public void rechargeReportPagesToTheRechargeAndOpensItsReceipt() {
        Home home = home("retailer1", "secret123");
        View root = tile(home, R.id.mobile_layout);
        type(root, R.id.ed_mobile, "9810098100");
        await(() -> text(root, R.id.txt_operator).equals("AIRTEL"));
        type(root, R.id.ed_amount, "19");
        click(root, R.id.btn_recharge);
        // The confirmation and result dialogs are found by their buttons; null accepts whatever
        // dialog is newest.
        click(shown(null, R.id.btn_transfer), R.id.btn_transfer);
        shown(null, R.id.btn_reciept);
        View row = pagedRow(home, R.id.recharge_report, "recharge");
        // The report dialog is titled by its kind, and the receipt repeats that title as its
        // transaction type.
        assertEquals("Recharge Report", text(dialog(home).getView(), R.id.txt_title));
        assertEquals("9810098100", text(row, R.id.txt_dthNumber));
        assertEquals("AIRTEL", text(row, R.id.txt_operatorName));
        View receipt = receipt(row);
        assertEquals("Recharge Report", text(receipt, R.id.txt_tnxType));
        assertEquals("9810098100", text(receipt, R.id.txt_caNumber));
        assertEquals("Delhi NCR", text(receipt, R.id.txt_circle));
        // The receipt amount is matched with surrounding spaces so 19.00 cannot be matched inside
        // a larger figure like 119.00.
        assertTrue(text(receipt, R.id.txt_amount).contains(" 19.00 "));
    }

    @Test
    public void dthReportPagesToTheRechargeAndOpensItsReceipt() {
        Home home = home("retailer1", "secret123");
        View root = tile(home, R.id.dth_layout);
        // The DTH operator list is polled until the wanted operator row is on screen before it is
        // tapped.
        row(root.findViewById(R.id.rv_operator), R.id.txt_title, "DISH TV").findViewById(R.id.details_layout).performClick();
        idle();
        type(root, R.id.ed_Number, "01509876543");
        click(root, R.id.btn_confirm);
        await(() -> root.findViewById(R.id.card_Info).getVisibility() == View.VISIBLE);
        type(root, R.id.ed_amount, "120");
        click(root, R.id.btn_pay);
        click(shown(null, R.id.btn_transfer), R.id.btn_transfer);
        shown(null, R.id.btn_reciept);
        View row = pagedRow(home, R.id.dth_report, "dth");
        assertEquals("DTH No.", text(row, R.id.txt_billType));
        assertEquals("01509876543", text(row, R.id.txt_dthNumber));
        View receipt = receipt(row);
        assertEquals("DTH Report", text(receipt, R.id.txt_tnxType));
        assertEquals("DISH TV", text(receipt, R.id.txt_operator_name));
        assertTrue(text(receipt, R.id.txt_amount).contains(" 120.00 "));
    }

    @Test
    public void creditCardReportPagesToTheBillPaidAndOpensItsReceipt() {
        Home home = home("retailer1", "secret123");
        View cc = tile(home, R.id.cc_layout);
        type(cc, R.id.ed_name, "Neha Kapoor");
        type(cc, R.id.ed_mobile, "9812345678");
        type(cc, R.id.ed_card_number, "4111111111111111");
        ((Spinner) cc.findViewById(R.id.spinner_network)).setSelection(0);
        type(cc, R.id.ed_amount, "101");
        // Sending an OTP reveals the OTP card, and the code is then read from the store under this
        // service's purpose.
        click(cc, R.id.btn_send_otp);
        await(() -> cc.findViewById(R.id.card_otp).getVisibility() == View.VISIBLE);
        type(cc, R.id.ed_otp, server.store().lastOtp("retailer1", "credit-card"));
        type(cc, R.id.ed_txn_password, "246810");
        click(cc, R.id.btn_pay);
        // Paying goes straight to a receipt, closed with its done button before the report is
        // opened.
        click(shown(null, R.id.txt_caNumber), R.id.txt_done);
        View row = pagedRow(home, R.id.cc_bill_layout, "credit-card");
        assertEquals("4111111111111111", text(row, R.id.txt_dthNumber));
        assertEquals("City Bank Visa", text(row, R.id.txt_operatorName));
        View receipt = receipt(row);
        assertEquals("Neha Kapoor", text(receipt, R.id.txt_operator_name));
        assertTrue(text(receipt, R.id.txt_amount).contains(" 101.00 "));
    }

    /** A balance enquiry through the AePS or AePS 2 tile's screen, as AepsTest and Aeps2Test drive them, up to its receipt. */
    private static void balanceEnquiry(Home home, int aeps) {
        View root = tile(home, aeps);
        // The bank spinner fills from a server call; more than three entries are needed before
        // index 3 can be selected.
        await(() -> ((Spinner) root.findViewById(R.id.spinner_bank)).getCount() > 3);
        click(root, R.id.txt_enquiry);
        type(root, R.id.ed_mobileNumber, "9876543210");
        type(root, R.id.ed_adharNumber, "999911110001");
        ((Spinner) root.findViewById(R.id.spinner_bank)).setSelection(3);
        ((Spinner) root.findViewById(R.id.spinner_device)).setSelection(3);
        // Selections post their handlers, which must run before capture so the chosen device is
        // used.
        idle();
        click(root, R.id.btn_captureUser);
        scan(home);
        // The result dialog carries the AePS type, and its OK leads to the receipt, closed with
        // done.
        click(shown(null, R.id.txt_aepsType), R.id.btn_ok);
        click(shown(null, R.id.txt_tnxType), R.id.txt_done);
    }

    @Test
    public void aepsReportPagesToTheEnquiryAndOpensItsReceipt() {
        Home home = home("retailer1", "secret123");
        balanceEnquiry(home, R.id.Aeps_layout);
        View row = pagedRow(home, R.id.aeps_layout, "aeps");
        assertEquals("Balance Enquiry", text(row, R.id.txt_trnxtype));
        assertEquals("Bank of Baroda", text(row, R.id.txt_bank));
        View receipt = receipt(row);
        assertEquals("Balance Enquiry", text(receipt, R.id.txt_tnxType));
        // The receipt masks all but the last four Aadhaar digits, so 999911110001 shows as eight
        // X's then 0001.
        assertEquals("XXXXXXXX0001", text(receipt, R.id.txt_aadhar_no));
    }

    @Test
    public void aeps2ReportPagesToTheEnquiryAndOpensItsReceipt() {
        Home home = home("retailer1", "secret123");
        // The Aeps2 tile first asks for today's EKO authentication: a Mantra device scans the merchant.
        tile(home, R.id.Aeps2_layout);
        // The tile first shows a prompt; proceeding opens the authentication dialog fragment.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_proceed);
        View auth = dialog(home).getView();
        ((Spinner) auth.findViewById(R.id.spinner_device)).setSelection(2);
        // Registering the RD service package with Robolectric's package manager makes it count as
        // installed when capture is pressed for the chosen device.
        PackageInfo mantra = new PackageInfo();
        mantra.packageName = "com.mantra.rdservice";
        mantra.applicationInfo = new ApplicationInfo();
        mantra.applicationInfo.packageName = mantra.packageName;
        shadowOf(home.getPackageManager()).installPackage(mantra);
        click(auth, R.id.btn_capture);
        scan(home);
        // The toast confirms authentication, after which the tile opens the AePS form itself.
        awaitToast("Two factor authentication completed");
        balanceEnquiry(home, R.id.Aeps2_layout);
        View row = pagedRow(home, R.id.aeps2_layout, "eko-aeps");
        assertEquals("Balance Enquiry", text(row, R.id.txt_trnxtype));
        assertEquals("Bank of Baroda", text(row, R.id.txt_bank));
        View receipt = receipt(row);
        assertEquals("Balance Enquiry", text(receipt, R.id.txt_tnxType));
        assertEquals("XXXXXXXX0001", text(receipt, R.id.txt_aadhar_no));
    }

    /**
     * A transfer through the money or express transfer tile's screen and its transfer dialog, as
     * DmtTest drives them, to a beneficiary the service already knows (set up on the server).
     */
    private static void transfer(Home home, int dmt, String service, String mobile, String account) {
        Map<String, Object> holder = null;
        // The beneficiary copies its name, IFSC and bank from the dmt_accounts row with this
        // account number, so the service knows the account.
        for (Map<String, Object> a : server.store().table("dmt_accounts")) if (a.get("account_no").equals(account)) holder = a;
        // Map.of is immutable, so the maps and lists are copied into HashMap and ArrayList before
        // they go into the store.
        Map<String, Object> bene = new HashMap<>(Map.of("bene_id", mobile, "name", holder.get("name"), "accno", account,
                "ifsc", holder.get("ifsc"), "bankid", "1", "bankname", holder.get("bank_name"), "verified", "1"));
        Map<String, Object> remitter = new HashMap<>(Map.of("mobile", mobile, "name", "Report Remitter"));
        remitter.put("beneficiaries", new ArrayList<>(List.of(bene)));
        remitter.put("verified", new ArrayList<>(List.of(account)));
        // The remitter table is named after the service, so the same helper prepares both money
        // transfer services.
        server.store().table(service + "_remitters").add(remitter);
        View root = tile(home, dmt);
        type(root, R.id.ed_mobileNumber, mobile);
        click(root, R.id.btn_check);
        await(() -> root.findViewById(R.id.details_layout).getVisibility() == View.VISIBLE);
        click(root, R.id.btn_view);
        // Advancing the main looper by 600 ms lets work the screen posted with a delay run before
        // the beneficiary list is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        await(() -> dialog(home).getView() != null && ((RecyclerView) dialog(home).getView().findViewById(R.id.rv_list)).getAdapter() != null);
        RecyclerView list = dialog(home).getView().findViewById(R.id.rv_list);
        layout(list);
        click(list.getChildAt(0), R.id.btn_transfer);
        // The transfer dialog's mode spinner fills from a call, and index 1 is chosen only once it
        // has more than two entries.
        await(() -> dialog(home).getView() != null && dialog(home).getView().findViewById(R.id.spinner_mode) != null
                && ((Spinner) dialog(home).getView().findViewById(R.id.spinner_mode)).getCount() > 2);
        View pay = dialog(home).getView();
        ((Spinner) pay.findViewById(R.id.spinner_mode)).setSelection(1);
        type(pay, R.id.ed_amount, "100");
        type(pay, R.id.ed_pass, "246810");
        click(pay, R.id.btn_transfer);
        // The transfer dialog asks for confirmation, and the transfer runs after its btn_transfer
        // is tapped.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_transfer);
        shown(null, R.id.btn_reciept);
        // Every dialog fragment left open is dismissed so the report opened next is the only one
        // and dialog(home) finds it.
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (f instanceof DialogFragment) ((DialogFragment) f).dismiss();
        idle();
    }

    @Test
    public void dmtReportPagesToTheTransferOpensItsReceiptAndItsSearchAndFilterNarrowIt() {
        Home home = home("retailer1", "secret123");
        transfer(home, R.id.moneyTrns_layout, "dmt", "9822200001", "010401554321");
        Store.Txn t = server.store().txns(me(), "dmt").get(0);
        Map<String, Object> other = new HashMap<>(t.extra);
        other.put("account_no", "5550001111");
        // The differing account number keeps this record out of the search made later.
        server.store().addTxn(me(), "dmt", t.amount, t.status, other); // on the third page, outside the search below
        server.store().addTxn(me(), "dmt", t.amount, t.status, t.extra); // the newest again, for copies()
        // Counting from newest: pagedRow's ten copies, these ten copies, the repeat, the differing
        // record and the original, so pages one and two hold only matching rows and the differing
        // one is on page three.
        copies("dmt"); // with the copies pagedRow adds, a third page
        View row = pagedRow(home, R.id.dmt_layout, "dmt");
        View report = dialog(home).getView();
        assertTrue(text(row, R.id.txt_bankdetails).contains("010401554321"));
        View receipt = receipt(row);
        assertEquals("SUNITA DEVI", text(receipt, R.id.txt_name));
        assertEquals("IMPS", text(receipt, R.id.txt_tnxType));
        click(receipt, R.id.txt_done);
        RecyclerView rv = report.findViewById(R.id.rv_list);
        type(report, R.id.ed_search, "3001234");
        // No loaded row holds this number, so the search leaves none.
        assertEquals(0, rv.getAdapter().getItemCount());
        type(report, R.id.ed_search, "0104015543");
        // All twenty loaded rows hold the searched account digits.
        assertEquals(20, rv.getAdapter().getItemCount());
        drag(rv); // the third page's matching rows show with the rows loaded before it
        // The search stays applied across the next page, so only its matching rows are added after
        // the twenty.
        await(() -> rv.getAdapter().getItemCount() > 20);
        int found = rv.getAdapter().getItemCount();
        for (int i = 0; i < found; i++) {
            rv.scrollToPosition(i);
            layout(rv);
            assertTrue(text(rv.findViewHolderForAdapterPosition(i).itemView, R.id.txt_bankdetails).contains("0104015543"));
        }
        type(report, R.id.ed_search, "");
        // Clearing the search brings back every loaded row, including the differing account, so
        // more rows show than matched.
        assertTrue(rv.getAdapter().getItemCount() > found);
        // Status "2" is what the Pending filter below selects; this one record is expected as its
        // only row.
        server.store().addTxn(me(), "dmt", t.amount, "2", t.extra);
        click(report, R.id.img_filter);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.pending_layout);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_proceed);
        await(() -> ((RecyclerView) report.findViewById(R.id.rv_list)).getAdapter().getItemCount() == 1);
        assertEquals("Pending", text(row(report.findViewById(R.id.rv_list), R.id.txt_bankdetails, "010401554321"), R.id.txt_tnxStatus).trim());
        click(report, R.id.img_filter);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.approved_layout);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_proceed);
        // The Approved filter reloads from page one, showing a first page of ten.
        await(() -> ((RecyclerView) report.findViewById(R.id.rv_list)).getAdapter().getItemCount() == 10);
    }

    @Test
    public void expressDmtReportPagesToTheTransferAndOpensItsReceipt() {
        Home home = home("retailer1", "secret123");
        transfer(home, R.id.expressTrns_layout, "bankit-dmt", "9822200002", "1150000123456");
        View row = pagedRow(home, R.id.expressTrns_layout, "bankit-dmt");
        assertTrue(text(row, R.id.txt_bankdetails).contains("1150000123456"));
        View receipt = receipt(row);
        assertEquals("ARUN KUMAR", text(receipt, R.id.txt_name));
        assertTrue(text(receipt, R.id.txt_bankdetails).contains("1150000123456"));
    }

    @Test
    public void expressDmtReportKeepsItsFilterWhenTheFilterSheetIsDismissedByBack() {
        Home home = home("retailer1", "secret123");
        transfer(home, R.id.expressTrns_layout, "bankit-dmt", "9822200003", "1150000123456");
        // Restores the main balance this test's transfer spent, since other tests share it.
        server.store().credit(me(), Store.MAIN, new BigDecimal("100")); // the shared balance the other tests spend stays
        Store.Txn t = server.store().txns(me(), "bankit-dmt").get(0);
        for (int i = 0; i < 11; i++) server.store().addTxn(me(), "bankit-dmt", t.amount, "2", t.extra);
        // The expected count is every pending record, capped at the two pages the drag can bring
        // in; with 11 pending it is 11.
        long pending = Math.min(20, server.store().txns(me(), "bankit-dmt").stream().filter(p -> p.status.equals("2")).count());
        View report = openReport(home, R.id.expressTrns_layout);
        click(report, R.id.img_filter);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.pending_layout);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_proceed);
        RecyclerView rv = report.findViewById(R.id.rv_list);
        await(() -> !loading() && rv.getAdapter().getItemCount() == 10);
        click(report, R.id.img_filter);
        // Closing the filter sheet with back must keep the Pending filter already applied.
        ShadowDialog.getLatestDialog().onBackPressed();
        idle();
        drag(rv);
        // The next page is loaded still filtered, so all rows, counted up to the cap, are pending.
        await(() -> !loading() && rv.getAdapter().getItemCount() == pending);
        for (int i = 0; i < pending; i++) {
            rv.scrollToPosition(i);
            layout(rv);
            assertEquals("Pending", text(rv.findViewHolderForAdapterPosition(i).itemView, R.id.txt_tnxStatus).trim());
        }
    }

    @Test
    public void payoutReportPagesToThePayoutAndOpensItsReceipt() {
        Home home = home("retailer1", "secret123");
        View root = tile(home, R.id.bankTrns_layout);
        String number = String.valueOf(System.nanoTime()).substring(0, 12);
        click(root, R.id.btn_add);
        await(() -> ((Spinner) root.findViewById(R.id.spinner_bank)).getCount() == 3);
        type(root, R.id.ed_name, "Kavita Rao");
        type(root, R.id.ed_account, number);
        type(root, R.id.ed_ifsc, "SBIN0004321");
        type(root, R.id.ed_add_pass, "246810");
        click(root, R.id.btn_submit);
        // Adding the bank account needs the OTP the server issued under this purpose.
        otp(home, "add-bank");
        awaitToast("Success");
        // The account is validated before any payout, since an unvalidated account is refused.
        click(row(root.findViewById(R.id.rv_list), R.id.txt_bankAccount, number), R.id.btn_verify);
        View alert = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(alert, R.id.btn_yes);
        type(alert, R.id.ed_pass, "246810");
        click(alert, R.id.btn_submit);
        awaitToast("validated");
        row(root.findViewById(R.id.rv_list), R.id.txt_bankAccount, number).findViewById(R.id.details_layout).performClick();
        idle();
        type(root, R.id.ed_amount, "105");
        type(root, R.id.ed_pass, "246810");
        click(root, R.id.btn_send);
        otp(home, "payout");
        shown(null, R.id.btn_reciept);
        View row = pagedRow(home, R.id.bank_transfer_layout, "payout");
        assertTrue(text(row, R.id.txt_bankdetails).contains(number));
        assertEquals("Kavita Rao", text(row, R.id.txt_mobile));
        View receipt = receipt(row);
        // The receipt's bank details start with holder name, bank name, then account number, each
        // on its own line.
        assertTrue(text(receipt, R.id.txt_bankdetails).startsWith("Kavita Rao\nState Bank of India\n" + number));
        assertTrue(text(receipt, R.id.txt_amount).endsWith(" 105.00"));
    }

    private static void otp(Home home, String purpose) {
        // The OTP dialog's view is inflated after the fragment appears, so both are awaited before
        // typing.
        await(() -> dialog(home) instanceof OTP_Dialog && dialog(home).getView() != null);
        type(dialog(home).getView(), R.id.ed_otp, server.store().lastOtp("retailer1", purpose));
        click(dialog(home).getView(), R.id.btn_submit);
    }

    @Test
    public void upiReportPagesToTheQrCollection() throws Exception {
        Home home = home("retailer1", "secret123");
        shadowOf(home).clickMenuItem(R.id.nav_qr_collect);
        idle();
        View form = dialog(home).getView();
        type(form, R.id.ed_mobile, "9876501234");
        type(form, R.id.ed_name, "Sunil");
        click(form, R.id.btn_pay);
        // The QR image dialog shows once the server has made the QR, whose string is then read
        // from the store's latest entry.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.img_qr) != null);
        List<Map<String, Object>> qrs = server.store().table("upi_qrs");
        // The QR string is URL-encoded because the form body is sent as
        // application/x-www-form-urlencoded.
        String body = "qr_string=" + URLEncoder.encode((String) qrs.get(qrs.size() - 1).get("qr_string"), StandardCharsets.UTF_8)
                + "&amount=75&name=Sunil&mobile=9876501234";
        // Posting to the server's UPI pay path acts as the payer scanning the QR, which records
        // the collection for the report.
        HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(server.baseUrl() + "standin/upi/pay"))
                .header("Content-Type", "application/x-www-form-urlencoded").POST(HttpRequest.BodyPublishers.ofString(body)).build(),
                HttpResponse.BodyHandlers.ofString());
        // Both the QR dialog and the form fragment are closed so the report dialog opened next is
        // the one dialog(home) returns.
        ShadowDialog.getLatestDialog().dismiss();
        dialog(home).dismiss();
        idle();
        int rows = copies("upi-qr");
        shadowOf(home).clickMenuItem(R.id.nav_upi_report);
        await(() -> dialog(home) != null && dialog(home).getView() != null);
        // The UPI report opens from the menu rather than the Reports tab, so page is called
        // directly.
        View row = page(dialog(home).getView().findViewById(R.id.rv_list), rows);
        assertEquals("Sunil\n9876501234\n", text(row, R.id.txt_reciver));
        assertTrue(text(row, R.id.txt_amount).endsWith(" 75.00"));
    }

    @Test
    public void seededCmsAndAccountOpeningRowsShowEachItsStatus() {
        Home home = home("retailer1", "secret123");
        RecyclerView accounts = openReport(home, R.id.account_report).findViewById(R.id.rv_list);
        // Seeded account openings are found by their messages, each row showing its own status.
        assertEquals("Failed", text(row(accounts, R.id.txt_msg, "PAN mismatch"), R.id.txt_tnxStatus).trim());
        assertEquals("Pending", text(row(accounts, R.id.txt_msg, "Video KYC"), R.id.txt_tnxStatus).trim());
        assertEquals("Success", text(row(accounts, R.id.txt_msg, "Account opened"), R.id.txt_tnxStatus).trim());
        dialog(home).dismiss();
        RecyclerView cms = openReport(home, R.id.cms_layout).findViewById(R.id.rv_list);
        assertEquals("Pending", text(row(cms, R.id.txt_number, "MF88120044"), R.id.txt_tnxStatus).trim());
        // The seeded CMS report holds three rows for this retailer, all on one page.
        assertEquals(3, cms.getAdapter().getItemCount());
    }

    @Test
    public void emptyReportsShowTheServersMessageAndBackReturnsHome() {
        // retailer2 has made no DMT transfer, and the seed holds no account openings or CMS collections of theirs.
        Home home = home("retailer2", "secret456");
        // Each empty report shows the server's message as a toast, and its back button closes the
        // report dialog.
        for (int tile : new int[]{R.id.account_report, R.id.cms_layout, R.id.dmt_layout}) {
            View report = openReport(home, tile);
            await(() -> "No Report Found!".equals(ShadowToast.getTextOfLatestToast()));
            // Typing into the DMT report's search on an empty list must not break closing it.
            if (tile == R.id.dmt_layout) type(report, R.id.ed_search, "1234");
            click(report, R.id.img_back);
            assertNull(dialog(home));
            // Resetting toasts stops the next tile's wait from matching the toast this one left.
            ShadowToast.reset();
        }
        View reports = home.getSupportFragmentManager().findFragmentById(R.id.frame_layout).getView();
        // A back key on the Reports fragment returns to the Dashboard and selects the home tab
        // again.
        reports.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof Dashboard);
        assertEquals(R.id.nav_home, ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).getSelectedItemId());
    }

    @Test
    public void dmtReportRebuiltBeforeAReceiptArrivesLeavesHomeRunning() throws InterruptedException {
        // A separate controller is built from the logged-in activity's intent so the test can
        // recreate it.
        ActivityController<Home> controller = Robolectric.buildActivity(Home.class, logIn("retailer1", "secret123").getIntent()).setup();
        Home home = controller.get();
        await(() -> text(home.findViewById(R.id.frame_layout), R.id.txt_news).length() > 0 && !loading());
        transfer(home, R.id.moneyTrns_layout, "dmt", "9822200004", "010401554321");
        server.store().credit(me(), Store.MAIN, new BigDecimal("100")); // the shared balance the other tests spend stays
        View report = openReport(home, R.id.dmt_layout);
        View row = row(report.findViewById(R.id.rv_list), R.id.txt_bankdetails, "010401554321");
        // The tap and the recreate both happen while this thread holds the store's monitor, so the
        // receipt's answer is expected to come only after the activity is rebuilt.
        synchronized (server.store()) { // the phone is turned before the receipt arrives
            row.findViewById(R.id.details_layout).performClick();
            controller.recreate();
        }
        // Pending answers are delivered after the lock is released, and the recreated activity
        // must still show the report's list.
        drainAnswers();
        assertTrue(dialog(controller.get()).getView().findViewById(R.id.rv_list) != null);
    }
}
