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
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import in.pro.promoney.Custom.Session_management;
import in.pro.promoney.Dialog.AddMoney_Dialog;
import in.pro.promoney.Dialog.CreditCard.CreditCard_Dialog;
import in.pro.promoney.Dialog.KycPending_Dailog;
import in.pro.promoney.Dialog.Kyc_Dailog;
import in.pro.promoney.Dialog.LIC_Pay_Dialog;
import in.pro.promoney.Dialog.Two_Factor_AUTH;
import in.pro.promoney.Dialog.WalletTransfer_Dialog;
import in.pro.promoney.UI.Activity.Home;
import in.pro.promoney.UI.Fragments.AEPS;
import in.pro.promoney.UI.Fragments.BBPSFragment;
import in.pro.promoney.UI.Fragments.BankTransfer_Service;
import in.pro.promoney.UI.Fragments.DTH_Service;
import in.pro.promoney.UI.Fragments.Dashboard;
import in.pro.promoney.UI.Fragments.Mobile_Service;
import in.pro.promoney.UI.Fragments.MoneyTransfer_Service;
import in.pro.promoney.UI.Fragments.WalletTransfer;
import in.pro.promoney.UI.Fragments.WebView_Fragment;
import standin.server.Store;

public class DashboardTest extends AppTest {

    private static Fragment screen(Home home) {
        idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    /** The last dialog shown that holds the view: the loader's spinner shows in between. */
    private static Dialog shown(int id) {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null) found = d;
        return found;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void dashboardShowsTheServersBalancesBannersAndNews() {
        Home home = logIn("retailer1", "secret123");
        assertTrue(screen(home) instanceof Dashboard);
        View dash = screen(home).getView();
        Store.User me = server.store().user("retailer1");
        await(() -> text(dash, R.id.txt_news).length() > 0);
        assertEquals(home.getString(R.string.currency) + " " + me.main_balance, text(dash, R.id.txt_amount));
        assertEquals(home.getString(R.string.currency) + " " + me.aeps_balance, text(dash, R.id.txt_aepsamount));
        assertEquals("Bank holiday on Saturday: transfers settle on Monday.", text(dash, R.id.txt_news));
        assertEquals(View.VISIBLE, dash.findViewById(R.id.slider_banner).getVisibility());
    }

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
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", image);
        int[] pickers = {R.id.img_aadhar_front, R.id.img_aadhar_back, R.id.img_pan, R.id.img_photo, R.id.img_signature};
        for (int picker : pickers) {
            click(kyc, picker);
            ShadowActivity.IntentForResult sent = shadowOf(home).getNextStartedActivityForResult();
            shadowOf(home).receiveResult(sent.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        }
        click(kyc, R.id.btn_submit);
        awaitToast("under review");
        assertEquals(2, server.store().user("retailer2").kyc_status);
        click(dash, R.id.walletTrns_layout);
        assertTrue(dialog(home) instanceof KycPending_Dailog);
        server.store().user("retailer2").kyc_status = 0;
    }

    @Test
    public void eachTileOpensItsService() throws InterruptedException {
        Home home = logIn("retailer1", "secret123");
        Map<Integer, Class<?>> tiles = new LinkedHashMap<>();
        tiles.put(R.id.walletTrns_layout, WalletTransfer.class);
        tiles.put(R.id.bankTrns_layout, BankTransfer_Service.class);
        tiles.put(R.id.moneyTrns_layout, MoneyTransfer_Service.class);
        tiles.put(R.id.expressTrns_layout, MoneyTransfer_Service.class);
        tiles.put(R.id.mobile_layout, Mobile_Service.class);
        tiles.put(R.id.dth_layout, DTH_Service.class);
        tiles.put(R.id.electricty_layout, BBPSFragment.class);
        tiles.put(R.id.Aeps_layout, AEPS.class);
        tiles.put(R.id.bus_layout, WebView_Fragment.class);
        for (Map.Entry<Integer, Class<?>> tile : tiles.entrySet()) {
            click(screen(home).getView(), tile.getKey());
            await(() -> tile.getValue().isInstance(screen(home)));
            drainAnswers();
            home.getSupportFragmentManager().popBackStack();
        }
        Map<Integer, Class<?>> dialogs = new LinkedHashMap<>();
        dialogs.put(R.id.addMoney_layout, AddMoney_Dialog.class);
        dialogs.put(R.id.upi_layout, WalletTransfer_Dialog.class);
        dialogs.put(R.id.cc_layout, CreditCard_Dialog.class);
        dialogs.put(R.id.lic_layout, LIC_Pay_Dialog.class);
        for (Map.Entry<Integer, Class<?>> tile : dialogs.entrySet()) {
            click(screen(home).getView(), tile.getKey());
            assertTrue(tile.getValue().isInstance(dialog(home)));
            drainAnswers(); // the dialog's own lists load before it closes
            dialog(home).dismiss();
            idle();
        }
        click(screen(home).getView(), R.id.cms_layout);
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().contains("/portal/cms?session="));
    }

    @Test
    public void aepsTilePromptsRegistrationThenAuthenticationBeforeItOpens() {
        Home home = logIn("retailer1", "secret123");
        Session_management session = new Session_management(home);
        View dash = screen(home).getView();
        session.updateFactReg("0");
        click(dash, R.id.Aeps_layout);
        Dialog prompt = shown(R.id.txt_desc);
        assertTrue(text(prompt.getWindow().getDecorView(), R.id.txt_desc).contains("register two factor"));
        prompt.findViewById(R.id.btn_close).performClick();
        session.updateFactReg("1");
        session.updateFactAuth("0");
        click(dash, R.id.Aeps_layout);
        prompt = shown(R.id.txt_desc);
        assertTrue(text(prompt.getWindow().getDecorView(), R.id.txt_desc).contains("Today's two factor authentication"));
        prompt.findViewById(R.id.btn_proceed).performClick();
        idle();
        assertTrue(dialog(home) instanceof Two_Factor_AUTH);
        assertEquals("Authentication", dialog(home).getArguments().getString("fact_type"));
    }

    @Test
    public void backOnTheDashboardAsksBeforeClosing() {
        Home home = logIn("retailer1", "secret123");
        View dash = screen(home).getView();
        dash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        AlertDialog ask = (AlertDialog) shown(android.R.id.message);
        assertEquals("Do you want to close the app?", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(home.isFinishing());
    }
}
