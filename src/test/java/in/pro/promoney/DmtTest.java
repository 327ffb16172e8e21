/*
 * Exercises the two money-transfer services opened from the Dashboard: the one behind
 * moneyTrns_layout, kept by the server as "dmt", and the express one behind expressTrns_layout,
 * kept as "bankit-dmt". Tests go through remitter lookup and registration, adding, verifying and
 * deleting beneficiaries, and sending money, reading server state from store tables such as
 * "dmt_remitters", whose remitter maps hold a beneficiaries list and a verified list. They also
 * check the forms' own refusals, the server's refusals, a session ended mid-transfer, and answers
 * that arrive after a dialog is closed or the activity is recreated. Money is checked on the
 * RETAILER record's main_balance.
 */
package in.pro.promoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import in.pro.promoney.UI.Activity.Home;
import standin.server.Store;

public class DmtTest extends AppTest {

    /**
     * The assertions read main_balance from this one object after payments, so they rely on the
     * store updating this record in place.
     */
    private static final Store.User RETAILER = server.store().user("retailer1");

    /** Taps the Dashboard's tile once the Dashboard's own calls have answered; returns the service opened. */
    private static View tile(Home home, int id) {
        // Returns the view of the fragment that replaced the Dashboard once the click has idled,
        // which is the service screen later steps type into.
        View dash = home.getSupportFragmentManager().findFragmentById(R.id.frame_layout).getView();
        await(() -> text(dash, R.id.txt_news).length() > 0);
        click(dash, id);
        return home.getSupportFragmentManager().findFragmentById(R.id.frame_layout).getView();
    }

    /** Runs what the screens post with a delay (their lists load after 500 ms). */
    private static void later() {
        // idleFor moves the main looper's clock 600 ms ahead, past the screens' 500 ms delay, so
        // delayed posts run; idle() alone runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** The view of the dialog on top once it holds the view with this id. */
    private static View dialogWith(Home home, int id) {
        // The dialogs share one tag, so the wanted one is told apart by a view only it holds.
        await(() -> dialog(home) != null && dialog(home).getView() != null && dialog(home).getView().findViewById(id) != null);
        return dialog(home).getView();
    }

    /**
     * Confirmation, result and receipt popups are plain dialogs, not fragments, so they are found
     * through ShadowDialog.
     */
    private static Dialog popup() {
        return ShadowDialog.getLatestDialog();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void pick(View root, int spinner, int position) {
        // Waits until the spinner holds more items than the position, as its entries come from the
        // server, before selecting.
        await(() -> ((Spinner) root.findViewById(spinner)).getCount() > position);
        Spinner s = root.findViewById(spinner);
        s.setSelection(position);
        idle();
    }

    private static View row(View list, int position) {
        RecyclerView rv = list.findViewById(R.id.rv_list);
        // Polls until the adapter has the row, then idles once so the RecyclerView binds that
        // row's view holder.
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > position);
        idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void check(View service, String mobile) {
        type(service, R.id.ed_mobileNumber, mobile);
        click(service, R.id.btn_check);
    }

    private static Map<String, Object> remitter(String service, String mobile) {
        // Returns the first remitter with this mobile, or null when the number was never
        // registered.
        for (Map<String, Object> rem : server.store().table(service + "_remitters"))
            if (rem.get("mobile").equals(mobile)) return rem;
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> beneficiaries(String service, String mobile) {
        Map<String, Object> rem = remitter(service, mobile);
        // Null when the remitter is absent, which tests assert to prove a refused registration
        // stored nothing; an empty list means registered with no beneficiaries.
        return rem == null ? null : (List<Map<String, Object>>) rem.get("beneficiaries");
    }

    /** A remitter the money-transfer service already knows (set up on the server, not through the screens). */
    private static void registered(String mobile) {
        // Map.of gives an immutable map, so it is copied into a HashMap before the two mutable
        // lists are added.
        Map<String, Object> remitter = new HashMap<>(Map.of("mobile", mobile, "name", "Known Remitter"));
        remitter.put("beneficiaries", new ArrayList<Map<String, Object>>());
        remitter.put("verified", new ArrayList<String>());
        server.store().table("dmt_remitters").add(remitter);
    }

    @Test
    public void moneyTransferRegistersAddsVerifiesSendsAndDeletes() {
        Home home = logIn("retailer1", "secret123");
        View service = tile(home, R.id.moneyTrns_layout);
        check(service, "9811100001");
        // An unknown number opens the register dialog, recognised by its OTP field; the OTP is
        // read from the store under "dmt remitter " plus the mobile.
        View register = dialogWith(home, R.id.ed_otp);
        type(register, R.id.ed_first_name, "Kiran");
        type(register, R.id.ed_last_name, "Rao");
        type(register, R.id.ed_address, "7 Lake View");
        type(register, R.id.ed_otp, server.store().lastOtp("retailer1", "dmt remitter 9811100001"));
        click(register, R.id.btn_register);
        await(() -> service.findViewById(R.id.details_layout).getVisibility() == View.VISIBLE);
        assertEquals("7 Lake View", remitter("dmt", "9811100001").get("address"));
        assertEquals("Kiran Rao", text(service, R.id.txt_name));
        assertTrue(text(service, R.id.txt_limit1).contains("25000.00"));

        click(service, R.id.btn_view);
        View list = dialogWith(home, R.id.rv_list);
        // The beneficiary list loads after a delay, so the clock is moved ahead before the
        // empty-list Toaster can show.
        later();
        awaitToast("No beneficiary");
        click(list, R.id.btn_add);
        View add = dialogWith(home, R.id.spinner_bank);
        later();
        // Choosing bank 1 fills the IFSC field with SBIN0000300.
        pick(add, R.id.spinner_bank, 1);
        assertEquals("SBIN0000300", text(add, R.id.ed_benici_ifsc));
        type(add, R.id.ed_benici_name, "Meena");
        type(add, R.id.ed_benici_ac, "30012345678");
        click(add, R.id.btn_verify);
        // A successful verification disables the name field and puts in the account holder's name
        // from the server, MEENA SHARMA.
        await(() -> !add.findViewById(R.id.ed_benici_name).isEnabled());
        assertEquals("MEENA SHARMA", text(add, R.id.ed_benici_name));
        assertTrue(text(popup().getWindow().getDecorView(), R.id.txt_msg).contains("RRN: "));
        // The verification popup is closed with its receipt button before registering the
        // beneficiary.
        popup().findViewById(R.id.btn_reciept).performClick();
        click(add, R.id.btn_register);
        View added = row(list, 0);
        assertEquals("MEENA SHARMA", text(added, R.id.txt_Name));
        // The verified mark shows because the beneficiary was verified before it was added.
        assertEquals(View.VISIBLE, added.findViewById(R.id.btn_verifyDone).getVisibility());

        BigDecimal before = RETAILER.main_balance;
        click(added, R.id.btn_transfer);
        View transfer = dialogWith(home, R.id.spinner_mode);
        pick(transfer, R.id.spinner_mode, 1);
        type(transfer, R.id.ed_amount, "1200");
        type(transfer, R.id.ed_pass, "246810");
        click(transfer, R.id.btn_transfer);
        // The first click shows a confirmation popup; its own btn_transfer sends the transfer.
        popup().findViewById(R.id.btn_transfer).performClick();
        await(() -> popup().findViewById(R.id.btn_reciept) != null && popup().isShowing());
        assertEquals(before.subtract(new BigDecimal("1200")), RETAILER.main_balance);
        assertTrue(text(popup().getWindow().getDecorView(), R.id.txt_msg).contains("UTR No: "));
        popup().findViewById(R.id.btn_reciept).performClick();
        await(() -> popup().findViewById(R.id.txt_done) != null && popup().isShowing());
        View receipt = popup().getWindow().getDecorView();
        assertEquals("MEENA SHARMA", text(receipt, R.id.txt_name));
        assertEquals("IMPS", text(receipt, R.id.txt_tnxType));
        assertEquals(1, ((RecyclerView) receipt.findViewById(R.id.trnxList)).getAdapter().getItemCount());
        Store.Txn sent = server.store().txns(RETAILER, "dmt").get(0);
        assertEquals("30012345678", sent.extra.get("account_no"));
        receipt.findViewById(R.id.txt_done).performClick();
        idle();

        // Deleting asks to confirm and then for the transaction password before the server removes
        // the beneficiary; the list then shows its empty layout.
        click(row(list, 0), R.id.delete_layout);
        popup().findViewById(R.id.btn_yes).performClick();
        ((EditText) popup().findViewById(R.id.ed_pass)).setText("246810");
        popup().findViewById(R.id.btn_submit).performClick();
        await(() -> list.findViewById(R.id.Nobenificary_layout).getVisibility() == View.VISIBLE);
        assertTrue(beneficiaries("dmt", "9811100001").isEmpty());
    }

    @Test
    public void expressTransferRegistersAddsVerifiesSendsAndDeletes() {
        Home home = logIn("retailer1", "secret123");
        View service = tile(home, R.id.expressTrns_layout);
        // The JVM-wide default locale is switched to Marathi (India) while registering, to check
        // that the profile date of birth is still sent as 12/04/1988; finally puts it back.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.forLanguageTag("mr-IN"));
        try {
            check(service, "9811100002");
            View register = dialogWith(home, R.id.ed_otp);
            type(register, R.id.ed_first_name, "Imran");
            type(register, R.id.ed_last_name, "Khan");
            type(register, R.id.ed_pincode, "411002");
            // The express register dialog asks for its OTP explicitly, and the OTP field shows
            // only after that.
            click(register, R.id.btn_otp);
            await(() -> register.findViewById(R.id.otp_layout).getVisibility() == View.VISIBLE);
            type(register, R.id.ed_otp, server.store().lastOtp("retailer1", "bankit-dmt remitter 9811100002"));
            click(register, R.id.btn_register);
            awaitToast("Remitter registered successfully");
        } finally {
            Locale.setDefault(locale);
        }
        assertEquals("12/04/1988", remitter("bankit-dmt", "9811100002").get("dob"));
        assertEquals("411002", remitter("bankit-dmt", "9811100002").get("pincode"));
        // Checking the same number again now finds the registered remitter.
        click(service, R.id.btn_check);
        await(() -> service.findViewById(R.id.details_layout).getVisibility() == View.VISIBLE);
        assertEquals("Imran Khan", text(service, R.id.txt_name));

        click(service, R.id.btn_view);
        View list = dialogWith(home, R.id.rv_list);
        later();
        awaitToast("No beneficiary");
        click(list, R.id.btn_add);
        View add = dialogWith(home, R.id.spinner_bank);
        later();
        pick(add, R.id.spinner_bank, 2);
        type(add, R.id.ed_benici_name, "Rajesh Patel");
        type(add, R.id.ed_benici_ac, "50100234567890");
        click(add, R.id.btn_register);
        View added = row(list, 0);
        assertEquals("HDFC Bank", text(added, R.id.txt_bankName));
        // The beneficiary was added unverified, so its row shows a verify button.
        assertEquals(View.VISIBLE, added.findViewById(R.id.btn_verify).getVisibility());
        click(added, R.id.btn_verify);
        await(() -> popup().findViewById(R.id.btn_reciept) != null && popup().isShowing());
        assertTrue(text(popup().getWindow().getDecorView(), R.id.txt_msg).contains("RAJESH PATEL"));
        // Verification stores the string "1" in the beneficiary's verified field.
        assertEquals("1", beneficiaries("bankit-dmt", "9811100002").get(0).get("verified"));
        popup().findViewById(R.id.btn_reciept).performClick();

        BigDecimal before = RETAILER.main_balance;
        click(row(list, 0), R.id.btn_transfer);
        View transfer = dialogWith(home, R.id.spinner_mode);
        pick(transfer, R.id.spinner_mode, 2);
        type(transfer, R.id.ed_amount, "800");
        type(transfer, R.id.ed_pass, "246810");
        // Express transfers ask for a date of birth; updateDate months are zero-based, so (1990,
        // 4, 15) is 15 May 1990, stored as "15/05/1990".
        click(transfer, R.id.date_layout);
        DatePickerDialog picker = (DatePickerDialog) popup();
        picker.updateDate(1990, 4, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The transfer fails once the session ends; after logInAgain the same dialog on the first
        // Home succeeds, and the balance falls by 800 only once.
        server.store().revokeTokens(RETAILER); // the password was changed on another phone: this session ends
        click(transfer, R.id.btn_transfer);
        popup().findViewById(R.id.btn_transfer).performClick();
        awaitToast("Could not get the transfer's result");
        logInAgain();
        click(transfer, R.id.btn_transfer);
        popup().findViewById(R.id.btn_transfer).performClick();
        await(() -> popup().findViewById(R.id.btn_reciept) != null && popup().isShowing());
        assertEquals(before.subtract(new BigDecimal("800")), RETAILER.main_balance);
        popup().findViewById(R.id.btn_reciept).performClick();
        await(() -> popup().findViewById(R.id.txt_done) != null && popup().isShowing());
        View receipt = popup().getWindow().getDecorView();
        assertEquals("NEFT", text(receipt, R.id.txt_tnxType));
        Store.Txn sent = server.store().txns(RETAILER, "bankit-dmt").get(0);
        // The receipt's date is the transaction's stored date, parsed with Store.DATE and shown as
        // dd-MM-yyyy HH:mm:ss.
        assertEquals(LocalDateTime.parse(sent.date, Store.DATE).format(DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss")), text(receipt, R.id.txt_date));
        assertEquals("15/05/1990", sent.extra.get("dob"));
        assertTrue(text(receipt, R.id.txt_bankdetails).contains("50100234567890"));
        assertEquals(1, ((RecyclerView) receipt.findViewById(R.id.trnxList)).getAdapter().getItemCount());
        receipt.findViewById(R.id.txt_done).performClick();
        idle();

        click(row(list, 0), R.id.delete_layout);
        // The express delete asks for no confirmation or password here, and the server's removal
        // is checked through the emptied list.
        await(() -> list.findViewById(R.id.benificary_layout).getVisibility() == View.GONE);
        assertTrue(beneficiaries("bankit-dmt", "9811100002").isEmpty());
    }

    @Test
    public void screensCheckMobileIfscAndOtpLength() {
        registered("9811100004");
        Home home = logIn("retailer1", "secret123");
        View service = tile(home, R.id.moneyTrns_layout);
        // Nine digits are refused on the field and no dialog opens.
        check(service, "981110000");
        assertEquals("10 digit mobile number!", ((EditText) service.findViewById(R.id.ed_mobileNumber)).getError().toString());
        assertNull(dialog(home));

        check(service, "9811100006");
        View register = dialogWith(home, R.id.ed_otp);
        type(register, R.id.ed_first_name, "Lata");
        type(register, R.id.ed_last_name, "Nair");
        // A five-digit OTP is refused by the form, so no remitter is created for 9811100006.
        type(register, R.id.ed_otp, "12345");
        click(register, R.id.btn_register);
        assertEquals("Enter Valid Register OTP!", ((EditText) register.findViewById(R.id.ed_otp)).getError().toString());
        assertNull(beneficiaries("dmt", "9811100006"));
        click(register, R.id.img_back);

        check(service, "9811100004");
        await(() -> service.findViewById(R.id.details_layout).getVisibility() == View.VISIBLE);
        click(service, R.id.btn_view);
        View list = dialogWith(home, R.id.rv_list);
        later();
        click(list, R.id.btn_add);
        View add = dialogWith(home, R.id.spinner_bank);
        later();
        pick(add, R.id.spinner_bank, 1);
        type(add, R.id.ed_benici_name, "Meena");
        type(add, R.id.ed_benici_ac, "30012345678");
        // Clearing the IFSC that the bank choice filled makes the form refuse, and nothing reaches
        // the server.
        type(add, R.id.ed_benici_ifsc, "");
        click(add, R.id.btn_register);
        assertEquals("Enter Beneficiary IFSC Code!", ((EditText) add.findViewById(R.id.ed_benici_ifsc)).getError().toString());
        assertTrue(beneficiaries("dmt", "9811100004").isEmpty());
    }

    /** Closes a known remitter's beneficiary list before its delayed load, then opens it and its add dialog. */
    private void closeListEarlyThenAdd(Home home, View service, String mobile) throws InterruptedException {
        // The list is closed before its 500 ms load runs; later() then fires that load with the
        // dialog gone and drainAnswers lets its answers land, after which opening the list and its
        // add dialog must still work.
        check(service, mobile);
        await(() -> service.findViewById(R.id.details_layout).getVisibility() == View.VISIBLE);
        click(service, R.id.btn_view);
        click(dialogWith(home, R.id.rv_list), R.id.img_back);
        later();
        drainAnswers();
        click(service, R.id.btn_view);
        View list = dialogWith(home, R.id.rv_list);
        later();
        click(list, R.id.btn_add);
        dialogWith(home, R.id.spinner_bank);
    }

    @Test
    public void profileDateInAnotherFormatOrAnEarlyCloseLeavesTheDialogsWorking() throws InterruptedException {
        registered("9811100009");
        // The express service's remitter table gets its own known remitter, built the way
        // registered() builds one.
        Map<String, Object> known = new HashMap<>(Map.of("mobile", "9811100010", "name", "Known Remitter"));
        known.put("beneficiaries", new ArrayList<Map<String, Object>>());
        known.put("verified", new ArrayList<String>());
        server.store().table("bankit-dmt_remitters").add(known);
        // Sets the profile date of birth in dd/MM/yyyy form instead of the seed's yyyy-MM-dd;
        // finally puts the seed's form back.
        RETAILER.dob = "12/04/1988";
        try {
            Home home = logIn("retailer1", "secret123");
            View service = tile(home, R.id.moneyTrns_layout);
            check(service, "9811100008");
            // Opens the register dialog for an unknown number and closes it at once.
            click(dialogWith(home, R.id.ed_otp), R.id.img_back);
            closeListEarlyThenAdd(home, service, "9811100009");
            // A second login gives a new Home for the express service, as the money-transfer
            // screen replaced the Dashboard in the first.
            home = logIn("retailer1", "secret123");
            closeListEarlyThenAdd(home, tile(home, R.id.expressTrns_layout), "9811100010");
        } finally {
            RETAILER.dob = "1988-04-12";
        }
    }

    @Test
    public void lookupAndRegistrationAnsweredAfterThePhoneIsTurnedLeaveTheRebuiltScreen() throws InterruptedException {
        registered("9811100011");
        // The Home is rebuilt from the logged-in Home's intent under a controller, so the test can
        // recreate it as a turned phone would.
        ActivityController<Home> controller = Robolectric.buildActivity(Home.class, logIn("retailer1", "secret123").getIntent()).setup();
        View service = tile(controller.get(), R.id.moneyTrns_layout);
        type(service, R.id.ed_mobileNumber, "9811100011");
        synchronized (server.store()) { // the answer comes once the phone has been turned
            click(service, R.id.btn_check);
            controller.recreate();
        }
        // drainAnswers lets the held answer reach the screen that was destroyed; the rebuilt
        // screen must still check and register afterwards.
        drainAnswers();
        // The rebuilt activity's frame is searched, as its fragment is a new instance.
        View rebuilt = controller.get().findViewById(R.id.frame_layout);
        check(rebuilt, "9811100012");
        View register = dialogWith(controller.get(), R.id.ed_otp);
        type(register, R.id.ed_first_name, "Asha");
        type(register, R.id.ed_last_name, "Verma");
        type(register, R.id.ed_otp, server.store().lastOtp("retailer1", "dmt remitter 9811100012"));
        synchronized (server.store()) {
            click(register, R.id.btn_register);
            controller.recreate();
        }
        drainAnswers();
        // The registration answered after recreation was still stored on the server.
        assertEquals("Asha Verma", remitter("dmt", "9811100012").get("name"));
    }

    @Test
    public void serverRefusesWrongOtpUnknownAccountWrongPasswordAndShortBalance() {
        registered("9811100007");
        Home home = logIn("retailer1", "secret123");
        View service = tile(home, R.id.moneyTrns_layout);
        check(service, "9811100005");
        View register = dialogWith(home, R.id.ed_otp);
        type(register, R.id.ed_first_name, "Vikram");
        type(register, R.id.ed_last_name, "Singh");
        String otp = server.store().lastOtp("retailer1", "dmt remitter 9811100005");
        // Swaps the OTP's last digit for another (1 if it ended in 0, else 0), so it differs from
        // the real OTP in one digit.
        type(register, R.id.ed_otp, otp.substring(0, 5) + (otp.endsWith("0") ? "1" : "0"));
        click(register, R.id.btn_register);
        awaitToast("Invalid or expired OTP");
        assertNull(beneficiaries("dmt", "9811100005"));
        click(register, R.id.img_back);

        check(service, "9811100007");
        await(() -> service.findViewById(R.id.details_layout).getVisibility() == View.VISIBLE);
        click(service, R.id.btn_view);
        View list = dialogWith(home, R.id.rv_list);
        later();
        click(list, R.id.btn_add);
        View add = dialogWith(home, R.id.spinner_bank);
        later();
        // Bank 3 with account 010401554399 is unknown to the server, so verification is refused by
        // Toaster and the name field stays editable.
        pick(add, R.id.spinner_bank, 3);
        type(add, R.id.ed_benici_name, "Sunita");
        type(add, R.id.ed_benici_ac, "010401554399");
        click(add, R.id.btn_verify);
        awaitToast("No account 010401554399");
        assertTrue(add.findViewById(R.id.ed_benici_name).isEnabled());
        // The beneficiary can still be added unverified, so its row shows the verify button.
        click(add, R.id.btn_register);
        View added = row(list, 0);
        assertEquals(View.VISIBLE, added.findViewById(R.id.btn_verify).getVisibility());

        BigDecimal before = RETAILER.main_balance;
        click(added, R.id.btn_transfer);
        View transfer = dialogWith(home, R.id.spinner_mode);
        pick(transfer, R.id.spinner_mode, 1);
        type(transfer, R.id.ed_amount, "100");
        type(transfer, R.id.ed_pass, "9999");
        click(transfer, R.id.btn_transfer);
        popup().findViewById(R.id.btn_transfer).performClick();
        awaitToast("Invalid transaction password");
        // Rounds the balance up to a whole number and adds one, so 4321.50 becomes 4323, which
        // exceeds the balance.
        type(transfer, R.id.ed_amount, before.setScale(0, RoundingMode.CEILING).add(BigDecimal.ONE).toPlainString());
        type(transfer, R.id.ed_pass, "246810");
        click(transfer, R.id.btn_transfer);
        popup().findViewById(R.id.btn_transfer).performClick();
        awaitToast("Insufficient balance");
        // Neither refused attempt changed the balance or stored a transaction for this remitter.
        assertEquals(before, RETAILER.main_balance);
        assertFalse(server.store().txns(RETAILER, "dmt").stream().anyMatch(t -> "9811100007".equals(t.extra.get("mobile"))));
    }
}
