/*
 * Drives the wallet screens that open from the Dashboard tiles of a logged-in Home: transfers to
 * another retailer, moving AEPS balance into the main wallet, and fund requests. Each test types
 * into the views, clicks, and waits for asynchronous answers. It then checks the result twice: in
 * what the screen shows, and in the server's store or the balances the API reports. The tile,
 * confirm and balances helpers below sit on top of AppTest's logIn, type, click, await and toast
 * helpers.
 */
package in.pro.promoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.daimajia.slider.library.SliderLayout;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import in.pro.promoney.API.APIClient;
import in.pro.promoney.Model.User_Model.UserInfo;
import in.pro.promoney.UI.Activity.Home;
import standin.server.Store;

public class WalletTest extends AppTest {

    /**
     * Transfers are expected to succeed with this transaction password; the refusal test types
     * "1234" and "999999" to get the other answers.
     */
    private static final String TXN_PASS = "246810";

    @Test
    public void walletTransferMovesMoneyToTheRetailerFound() throws IOException {
        Home home = logIn("retailer1", "secret123");
        Store.User to = server.store().user("retailer2");
        // Captured before the transfer so the assertions can check the change. For example, a
        // balance of "1000.00" must become 850.00. BigDecimal.equals also compares scale, so the
        // server's string has to keep the scale the subtraction produces.
        UserInfo before = balances();
        BigDecimal theirs = server.store().balance(to, Store.MAIN);
        View root = tile(home, R.id.walletTrns_layout);
        type(root, R.id.ed_ID, "retailer2");
        click(root, R.id.btn_check);
        // The ID check answers asynchronously, so the test waits for the details card to appear
        // before reading the name.
        await(() -> root.findViewById(R.id.card_details).getVisibility() == View.VISIBLE);
        assertEquals("Ravi Kumar", ((TextView) root.findViewById(R.id.txt_name)).getText().toString());
        type(root, R.id.ed_amount, "150");
        type(root, R.id.ed_pass, TXN_PASS);
        type(root, R.id.ed_remark, "stock");
        click(root, R.id.btn_transfer);
        // The screen's transfer button only opens a confirmation dialog; the request starts when
        // confirm() taps that dialog's own btn_transfer.
        confirm();
        // The receipt arrives as a newer dialog, so the test waits until the latest dialog holds
        // txt_msg.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg) != null);
        String receipt = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg)).getText().toString();
        // The first fund-transfer record stored for the sender supplies the txn_id that the
        // receipt must start with.
        Store.Txn sent = server.store().txns(server.store().user("retailer1"), "fund-transfer").get(0);
        assertTrue(receipt.startsWith("Ref ID: " + sent.extra.get("txn_id")));
        assertEquals(new BigDecimal(before.getUser_balance()).subtract(new BigDecimal("150")), new BigDecimal(balances().getUser_balance()));
        assertEquals(theirs.add(new BigDecimal("150")), server.store().balance(to, Store.MAIN));
    }

    @Test
    public void aepsBalanceMovesToTheMainWalletAndTheDashboardIsTold() throws IOException {
        Home home = logIn("retailer1", "secret123");
        UserInfo before = balances();
        View root = tile(home, R.id.upi_layout);
        type(root, R.id.ed_amount, "200");
        type(root, R.id.ed_pass, TXN_PASS);
        click(root, R.id.btn_pay);
        awaitToast("Success Message");
        UserInfo after = balances();
        assertEquals(new BigDecimal(before.getUser_balance()).add(new BigDecimal("200")), new BigDecimal(after.getUser_balance()));
        assertEquals(new BigDecimal(before.getUser_aeps_balance()).subtract(new BigDecimal("200")), new BigDecimal(after.getUser_aeps_balance()));
        assertEquals("", ((TextView) root.findViewById(R.id.ed_amount)).getText().toString());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("UpdateBal_Dashboard", sent.get(sent.size() - 1).getStringExtra("type"));
        // The Dashboard reloads its balance, then its banners: let both answer within this test.
        View dash = home.getSupportFragmentManager().findFragmentById(R.id.frame_layout).getView();
        TextView shown = dash.findViewById(R.id.txt_amount);
        await(() -> shown.getText().toString().endsWith(" " + after.getUser_balance()) && !ShadowDialog.getLatestDialog().isShowing());
        // The reloaded banners replace the slides: still one dot a banner.
        assertEquals(2, ((SliderLayout) dash.findViewById(R.id.slider_banner)).getPagerIndicator().getChildCount());
        // Revoking the sender's tokens makes the next call fail its authorisation, which the
        // screen reports as this toast.
        server.store().revokeTokens(server.store().user("retailer1")); // the password was changed on another phone
        type(root, R.id.ed_amount, "200");
        type(root, R.id.ed_pass, TXN_PASS);
        click(root, R.id.btn_pay);
        awaitToast("Could not get the transfer's result");
    }

    @Test
    public void aepsTransferAnsweredAfterTheScreenIsRebuiltKeepsTheNewScreen() throws InterruptedException {
        // A separate controller is built from the logged-in Home's intent, so the test can call
        // recreate() on it.
        ActivityController<Home> controller = Robolectric.buildActivity(Home.class, logIn("retailer1", "secret123").getIntent()).setup();
        Store.User me = server.store().user("retailer1");
        BigDecimal main = server.store().balance(me, Store.MAIN);
        View root = tile(controller.get(), R.id.upi_layout);
        type(root, R.id.ed_amount, "100");
        type(root, R.id.ed_pass, TXN_PASS);
        // The phone is turned before the answer comes.
        synchronized (server.store()) {
            click(root, R.id.btn_pay);
            controller.recreate();
        }
        // A rise in the main balance shows that the server handled the transfer once the lock was
        // released.
        await(() -> server.store().balance(me, Store.MAIN).compareTo(main) > 0);
        drainAnswers();
        // After the late answers are delivered, the rebuilt activity's dialog must still be
        // attached.
        assertTrue(dialog(controller.get()).isAdded());
    }

    @Test
    public void addMoneyRecordsAPendingRequestToTheChosenCompanyBank() throws IOException {
        Home home = logIn("retailer1", "secret123");
        UserInfo before = balances();
        View root = tile(home, R.id.addMoney_layout);
        // Kept before submitting so the last assertion can check that a successful request closes
        // it.
        DialogFragment dialog = dialog(home);
        Spinner banks = root.findViewById(R.id.spinner_bank);
        // The bank list loads asynchronously. Its three entries include a position that counts as
        // no bank chosen, as the first submit shows.
        await(() -> banks.getCount() == 3);
        click(root, R.id.btn_submit);
        assertTrue(lastToast().contains("Select Bank!"));
        banks.setSelection(2);
        idle();
        assertTrue(((TextView) root.findViewById(R.id.txt_bankDetails)).getText().toString().contains("50200011223344"));
        click(root, R.id.txt_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 4 is stored as the fifth month in deposit_date.
        picker.updateDate(2024, 4, 6);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ((Spinner) root.findViewById(R.id.spinner_mode)).setSelection(1);
        type(root, R.id.ed_amount, "1000");
        type(root, R.id.ed_receipt, "UTR778899");
        click(root, R.id.btn_submit);
        assertTrue(awaitToast("Success Message").contains("Fund request submitted"));
        Store.Txn request = server.store().txns(server.store().user("retailer1"), "fund-request").get(0);
        assertEquals("2", request.status);
        assertEquals("HDFC Bank", request.extra.get("bank_name"));
        assertEquals("2024-05-06", request.extra.get("deposit_date"));
        assertEquals("IMPS", request.extra.get("payment_mode"));
        // A fund request only records a pending entry and leaves the main balance unchanged.
        assertEquals(before.getUser_balance(), balances().getUser_balance());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void walletTransferMistakesAndRefusalsAreShown() throws IOException {
        Home home = logIn("retailer1", "secret123");
        UserInfo before = balances();
        View root = tile(home, R.id.walletTrns_layout);
        // "abc" is rejected on the phone with a field error, before any lookup is made.
        type(root, R.id.ed_ID, "abc");
        click(root, R.id.btn_check);
        assertEquals("Enter Your Valid User ID", ((EditText) root.findViewById(R.id.ed_ID)).getError().toString());
        type(root, R.id.ed_ID, "nobody99");
        click(root, R.id.btn_check);
        awaitToast("No user found");
        // An ID in this numeric form is also accepted by the check.
        type(root, R.id.ed_ID, "9000000102");
        click(root, R.id.btn_check);
        await(() -> root.findViewById(R.id.card_details).getVisibility() == View.VISIBLE);
        click(root, R.id.btn_transfer);
        assertEquals("Enter Send Amount!", ((EditText) root.findViewById(R.id.ed_amount)).getError().toString());
        // One more than the balance passes the screen's own checks, so the refusal has to come
        // from the server. toPlainString keeps the typed text free of exponent notation.
        type(root, R.id.ed_amount, new BigDecimal(before.getUser_balance()).add(BigDecimal.ONE).toPlainString());
        type(root, R.id.ed_pass, "1234");
        click(root, R.id.btn_transfer);
        assertEquals("Enter Your Valid Transaction Password!", ((EditText) root.findViewById(R.id.ed_pass)).getError().toString());
        // Passes the screen's format check but is refused by the server.
        type(root, R.id.ed_pass, "999999");
        click(root, R.id.btn_transfer);
        confirm();
        awaitToast("Invalid transaction password");
        type(root, R.id.ed_pass, TXN_PASS);
        click(root, R.id.btn_transfer);
        confirm();
        awaitToast("Insufficient balance");
        // None of the refused attempts changed the sender's balance.
        assertEquals(before.getUser_balance(), balances().getUser_balance());
        server.store().revokeTokens(server.store().user("retailer1")); // the password was changed on another phone
        // The amount and TXN_PASS are still in the fields, so only the revoked tokens make this
        // attempt fail.
        click(root, R.id.btn_transfer);
        confirm();
        awaitToast("Could not get the transfer's result");
    }

    /** Taps the Dashboard's tile once the Dashboard's own calls have answered; returns the screen on top. */
    private static View tile(Home home, int id) {
        View dash = home.getSupportFragmentManager().findFragmentById(R.id.frame_layout).getView();
        // Text in txt_news is the sign that the Dashboard's own calls have answered; tapping
        // earlier could race them.
        await(() -> ((TextView) dash.findViewById(R.id.txt_news)).length() > 0);
        click(dash, id);
        // A tile either opens a DialogFragment or replaces the fragment in frame_layout; the view
        // of whichever is now shown is returned.
        return dialog(home) != null ? dialog(home).getView() : home.getSupportFragmentManager().findFragmentById(R.id.frame_layout).getView();
    }

    private static void confirm() {
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirmation dialog reuses the btn_transfer id for its own button.
        confirm.findViewById(R.id.btn_transfer).performClick();
        idle();
    }

    /** The balances the server reports to the Dashboard. */
    private static UserInfo balances() throws IOException {
        // Runs the call synchronously on the test thread. A response without a body would throw
        // here instead of returning balances.
        return APIClient.getAPIClient().getMyBalance().execute().body().getData();
    }
}
