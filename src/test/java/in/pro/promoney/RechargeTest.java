/*
 * Drives the mobile and DTH recharge screens from their Dashboard tiles and checks operator
 * lookup, plan choice, form validation, server refusals, receipts and the balance changes in the
 * server's store. Tiles are opened only after the Dashboard's news text shows. Dialog contents are
 * then reached through the latest dialog Robolectric recorded, and list rows are tapped by the
 * text they hold. The mobile and DTH success paths both go recharge, confirm with btn_transfer,
 * result, then receipt, and afterwards the main balance must be lower by exactly the amount paid.
 */
package in.pro.promoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import in.pro.promoney.UI.Activity.Home;
import standin.server.Store;

public class RechargeTest extends AppTest {

    /** Taps the Dashboard's tile once the Dashboard's own calls have answered; returns the service opened. */
    private static View tile(Home home, int id) {
        // The Dashboard's news text filling in shows its own calls have answered, and tapping a
        // tile before that could race them.
        View dash = home.getSupportFragmentManager().findFragmentById(R.id.frame_layout).getView();
        await(() -> text(dash, R.id.txt_news).length() > 0);
        click(dash, id);
        // The tile replaces the fragment in frame_layout, so the container is read again to return
        // the opened service's view.
        return home.getSupportFragmentManager().findFragmentById(R.id.frame_layout).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The content of the last dialog shown once it holds the view. */
    private static View shown(int id) {
        // Getting a dialog from Robolectric does not mean it is shown or that its content is
        // inflated, so both are checked before the window's decor view is returned.
        await(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The list of the last dialog shown. */
    private static RecyclerView shownList() {
        // Like shown, but for dialogs whose list id is not known: the first RecyclerView found in
        // the window is used.
        await(() -> ShadowDialog.getLatestDialog().isShowing() && list(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
        return list(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /**
     * Depth-first search returning the first RecyclerView met, or null when the tree has none; a
     * non-ViewGroup leaf ends the loop at once.
     */
    private static RecyclerView list(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView rv = list(((ViewGroup) v).getChildAt(i));
            if (rv != null) return rv;
        }
        return null;
    }

    /** Lays the list out and taps the row whose text holds the words. */
    private static void tapRow(RecyclerView rv, int textId, String words) {
        // The list gets its adapter from an async answer, so layout is attempted only after it
        // exists.
        await(() -> rv.getAdapter() != null);
        // A tall exact size makes the RecyclerView attach enough rows that the wanted one is among
        // the children; a row beyond that height would not be found.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 5000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (text(row, textId).contains(words)) {
                row.findViewById(R.id.details_layout).performClick();
                idle();
                return;
            }
        }
        // Unlike the polling lookups, one pass is made after the adapter appears, and a missing
        // row fails the test at once.
        throw new AssertionError("no row " + words);
    }

    private static BigDecimal balance() {
        return server.store().balance(server.store().user("retailer1"), Store.MAIN);
    }

    @Test
    public void mobileNumberFindsItsOperatorAndAPlanIsPaidWithReceipt() {
        Home home = logIn("retailer1", "secret123");
        BigDecimal before = balance();
        View root = tile(home, R.id.mobile_layout);
        type(root, R.id.ed_mobile, "9810098100");
        // Typing a full number triggers an operator lookup, and the operator text filling in is
        // the signal that it answered.
        await(() -> text(root, R.id.txt_operator).equals("AIRTEL"));
        assertEquals("Delhi NCR", text(root, R.id.txt_circle));
        click(root, R.id.txt_plans);
        View plans = shown(R.id.rv_plan_details);
        // The plan dialog holds two lists: the first picks a category, which fills the second with
        // that category's plans.
        tapRow(plans.findViewById(R.id.rv_plan), R.id.txt_title, "Combo");
        // Picking a plan copies its price into the amount field, checked next.
        tapRow(plans.findViewById(R.id.rv_plan_details), R.id.txt_price, "299");
        assertEquals("299", text(root, R.id.ed_amount));
        click(root, R.id.btn_recharge);
        // btn_recharge raises a confirmation dialog; the recharge runs only after its btn_transfer
        // is tapped.
        click(shown(R.id.btn_transfer), R.id.btn_transfer);
        View result = shown(R.id.btn_reciept);
        assertEquals("Success", text(result, R.id.txt_status));
        click(result, R.id.btn_reciept);
        View receipt = shown(R.id.txt_done);
        assertEquals("9810098100", text(receipt, R.id.txt_caNumber));
        assertEquals("Delhi NCR", text(receipt, R.id.txt_circle));
        assertTrue(text(receipt, R.id.txt_amount).contains("299.00"));
        assertTrue(text(receipt, R.id.txt_thank).startsWith("Verma General Store"));
        // The balance falls by exactly the plan price, for example 1000.00 becomes 701.00 for 299.
        assertEquals(before.subtract(new BigDecimal("299")), balance());
    }

    @Test
    public void dthCustomerIsFoundAndRechargedWithReceipt() {
        Home home = logIn("retailer1", "secret123");
        BigDecimal before = balance();
        // The customer map is kept as returned, and the assertion at the end reads its Balance
        // again after the recharge to see that entry's change.
        Map<String, Object> customer = server.store().table("dth_customers").get(1);
        // Balance is held as a string in this table, so it is parsed to BigDecimal for exact
        // arithmetic.
        BigDecimal customerBefore = new BigDecimal((String) customer.get("Balance"));
        View root = tile(home, R.id.dth_layout);
        tapRow(root.findViewById(R.id.rv_operator), R.id.txt_title, "DISH TV");
        // Choosing the operator sets the number field's hint, shown here for the chosen operator.
        assertEquals("VC Number", ((TextView) root.findViewById(R.id.ed_Number)).getHint().toString());
        type(root, R.id.ed_Number, "01509876543");
        click(root, R.id.btn_confirm);
        // The customer card is shown only after the lookup answers, and it fills the name and a
        // suggested amount.
        await(() -> root.findViewById(R.id.card_Info).getVisibility() == View.VISIBLE);
        assertTrue(text(root, R.id.txt_name).startsWith("Arjun Patil"));
        assertEquals("350", text(root, R.id.ed_amount));
        click(root, R.id.btn_pay);
        click(shown(R.id.btn_transfer), R.id.btn_transfer);
        click(shown(R.id.btn_reciept), R.id.btn_reciept);
        View receipt = shown(R.id.txt_done);
        assertEquals("01509876543", text(receipt, R.id.txt_caNumber));
        assertEquals("DISH TV", text(receipt, R.id.txt_operator_name));
        assertEquals("Success", text(receipt, R.id.txt_tnxStatus));
        assertEquals(before.subtract(new BigDecimal("350")), balance());
        // The debit from the retailer and the credit to the customer's balance match: 350 leaves
        // one and reaches the other.
        assertEquals(customerBefore.add(new BigDecimal("350")), new BigDecimal((String) customer.get("Balance")));
    }

    @Test
    public void mobileFormChecksAndServerRefusals() {
        Home home = logIn("retailer1", "secret123");
        BigDecimal before = balance();
        View root = tile(home, R.id.mobile_layout);
        // A five-digit number fails the form's length check before any operator lookup.
        type(root, R.id.ed_mobile, "98100");
        click(root, R.id.btn_recharge);
        assertEquals("Enter Valid Mobile Number!", ((TextView) root.findViewById(R.id.ed_mobile)).getError().toString());
        type(root, R.id.ed_mobile, "9810098100");
        await(() -> text(root, R.id.txt_operator).equals("AIRTEL"));
        // Changing to a number the server cannot place raises a toast and clears the circle the
        // previous lookup filled.
        type(root, R.id.ed_mobile, "9000000000");
        awaitToast("Operator not found");
        assertEquals("", text(root, R.id.txt_circle));
        // With the operator lookup failed, the form asks in turn for operator, then circle, then
        // amount, each picked by hand below.
        click(root, R.id.btn_recharge);
        awaitToast("Select Operator!");
        click(root, R.id.txt_operator);
        tapRow(shownList(), R.id.txt_title, "JIO");
        assertEquals("JIO", text(root, R.id.txt_operator));
        click(root, R.id.btn_recharge);
        awaitToast("Select Circle!");
        click(root, R.id.txt_circle);
        tapRow(shownList(), R.id.txt_title, "Mumbai");
        click(root, R.id.btn_recharge);
        assertEquals("Enter Amount!", ((TextView) root.findViewById(R.id.ed_amount)).getError().toString());
        // An amount above the balance passes the form and is refused by the server after
        // confirmation, leaving the balance unchanged.
        type(root, R.id.ed_amount, "999999");
        click(root, R.id.btn_recharge);
        click(shown(R.id.btn_transfer), R.id.btn_transfer);
        awaitToast("Insufficient balance");
        assertEquals(before, balance());
    }

    @Test
    public void dthNumberOfAnotherOperatorIsRefused() {
        Home home = logIn("retailer1", "secret123");
        View root = tile(home, R.id.dth_layout);
        tapRow(root.findViewById(R.id.rv_operator), R.id.txt_title, "TATA PLAY");
        // Confirming with an empty number reports a field error before any lookup.
        click(root, R.id.btn_confirm);
        assertEquals("Enter Subscriber ID!", ((TextView) root.findViewById(R.id.ed_Number)).getError().toString());
        // This number belongs to a customer of another operator, so the lookup under the chosen
        // operator finds no one and the info card stays GONE.
        type(root, R.id.ed_Number, "01509876543");
        click(root, R.id.btn_confirm);
        awaitToast("No customer found");
        assertEquals(View.GONE, root.findViewById(R.id.card_Info).getVisibility());
    }
}
