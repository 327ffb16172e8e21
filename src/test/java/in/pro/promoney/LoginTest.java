/*
 * Covers the welcome slides, the log-in form and its OTP step, the forgotten-password flow and the
 * register links, using two retailer accounts on the test server. OTPs are read from the server's
 * store, so the tests enter the code that was actually issued. Passwords changed on the server are
 * written back so other tests can still log in.
 */
package in.pro.promoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.daimajia.slider.library.SliderLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import in.pro.promoney.Custom.Session_management;
import in.pro.promoney.DatabaseHandler.Factor_Auth_DB;
import in.pro.promoney.UI.Activity.Home;
import in.pro.promoney.UI.Activity.Login;
import in.pro.promoney.UI.Activity.WelcomeScreen;

public class LoginTest extends AppTest {

    @Test
    public void welcomeShowsFourSlidesAndStartOpensLogin() {
        WelcomeScreen welcome = Robolectric.buildActivity(WelcomeScreen.class).setup().get();
        SliderLayout slider = welcome.findViewById(R.id.img_slider);
        List<String> slides = new ArrayList<>();
        // Reads the current slide's description, then moves on without animation. The four
        // descriptions must come in the walk_1 to walk_4 order.
        for (int i = 0; i < 4; i++) {
            slides.add(slider.getCurrentSlider().getDescription());
            slider.moveNextPosition(false);
        }
        assertEquals(Arrays.asList(welcome.getString(R.string.walk_1), welcome.getString(R.string.walk_2),
                welcome.getString(R.string.walk_3), welcome.getString(R.string.walk_4)), slides);
        click(content(welcome), R.id.btn_start);
        assertEquals(Login.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        // Start finishes the welcome screen, so Back cannot return to it.
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void rightPasswordAndServersOtpReachHome() {
        Home home = logIn("retailer1", "secret123");
        assertFalse(home.isFinishing());
        Session_management session = new Session_management(home);
        // A successful log-in saves a token and the KYC status in the session, and marks
        // two-factor authentication as done in the local database.
        assertNotNull(session.getUserDetails().get("token"));
        assertEquals("1", session.getUserDetails().get("kyc_status"));
        assertEquals("1", new Factor_Auth_DB(home).Auth_Status());
    }

    @Test
    public void wrongPasswordShowsServersRefusal() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        type(content(login), R.id.ed_name, "retailer1");
        type(content(login), R.id.ed_pass, "wrong-password");
        click(content(login), R.id.btn_login);
        assertTrue(awaitToast("Error Message").contains("Invalid"));
        // A wrong password is refused before any OTP dialog is shown.
        assertNull(dialog(login));
    }

    @Test
    public void loginFormChecksItsFields() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        View root = content(login);
        click(root, R.id.btn_login);
        // Fields are checked in order: username, then password present, then password length. Five
        // characters such as "12345" are still too short.
        assertEquals("Enter Your Valid Username!", ((EditText) root.findViewById(R.id.ed_name)).getError().toString());
        type(root, R.id.ed_name, "retailer1");
        click(root, R.id.btn_login);
        assertEquals("Enter Password!", ((EditText) root.findViewById(R.id.ed_pass)).getError().toString());
        type(root, R.id.ed_pass, "12345");
        click(root, R.id.btn_login);
        assertEquals("Password contain more than 5 character", ((EditText) root.findViewById(R.id.ed_pass)).getError().toString());
    }

    /** Log-in with retailer1's right password, once its OTP dialog is shown. */
    private static Login loginToOtp() {
        grantLocation();
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        type(content(login), R.id.ed_name, "retailer1");
        type(content(login), R.id.ed_pass, "secret123");
        click(content(login), R.id.btn_login);
        // The OTP dialog appears only after the server accepts the password, so the wait also
        // needs its view to be inflated.
        await(() -> dialog(login) != null && dialog(login).getView() != null);
        return login;
    }

    @Test
    public void otpOfFewerThanSixDigitsIsRefusedAndTheResentOneLogsIn() {
        Login login = loginToOtp();
        View otp = dialog(login).getView();
        // Only two of the six OTP boxes are filled, so the submit is refused locally and no
        // activity is started.
        type(otp, R.id.et1, "1");
        type(otp, R.id.et2, "2");
        click(otp, R.id.btnsubmit);
        assertTrue(awaitToast("Enter Valid OTP!").startsWith("Error Message"));
        assertNull(shadowOf(login).peekNextStartedActivity());
        // Advancing 121 seconds lets the resend link take a click. After the resend, the countdown
        // is shown again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        click(otp, R.id.txt_resend);
        await(() -> otp.findViewById(R.id.txt_countdown).getVisibility() == View.VISIBLE);
        // The resent OTP replaces the first one in the store and is read again before it is
        // entered.
        enterOtp(otp, server.store().lastOtp("retailer1", "login"));
        click(otp, R.id.btnsubmit);
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(Home.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedResendOffersTheResendLinkAgain() {
        Login login = loginToOtp();
        View otp = dialog(login).getView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        // The password was changed elsewhere meanwhile: the server refuses the resend.
        server.store().user("retailer1").password = "changed99";
        try {
            click(otp, R.id.txt_resend);
            awaitToast("Invalid username or password");
            // After a refused resend the active link is shown again and its disabled twin is
            // hidden, so the user can retry.
            assertEquals(View.VISIBLE, otp.findViewById(R.id.txt_resend).getVisibility());
            assertEquals(View.GONE, otp.findViewById(R.id.txt_resendDisable).getVisibility());
        } finally {
            // Restored in finally, since other tests log retailer1 in with this password.
            server.store().user("retailer1").password = "secret123";
        }
    }

    @Test
    public void forgottenPasswordIsChangedWithTheServersOtp() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        click(content(login), R.id.txt_forgot);
        DialogFragment forgot = dialog(login);
        View root = forgot.getView();
        type(root, R.id.ed_name, "retailer2");
        click(root, R.id.btn_send);
        // The OTP and new-password fields become visible only after the server accepts the
        // username.
        await(() -> root.findViewById(R.id.otp_layout).getVisibility() == View.VISIBLE);
        type(root, R.id.ed_otp, server.store().lastOtp("retailer2", "forgot"));
        type(root, R.id.ed_new_pass, "newpass99");
        type(root, R.id.ed_confirm_pass, "newpass99");
        click(root, R.id.btn_submit);
        assertTrue(awaitToast("Success").contains("Password changed"));
        assertNotNull(server.store().checkPassword("retailer2", "newpass99"));
        // Written back by hand; this runs only when the assertions above have passed.
        server.store().user("retailer2").password = "secret456";
    }

    @Test
    public void registerLinksOpenThePortalInABrowser() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        // The sign-up link opens the portal's register page in a browser through an ACTION_VIEW
        // intent.
        click(content(login), R.id.txt_signUp);
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://portal.example/app/register", intent.getDataString());
        // The second link opens the portal's login page in the same way.
        click(content(login), R.id.txt_dis_login);
        assertEquals("https://portal.example/app/login", shadowOf(login).getNextStartedActivity().getDataString());
    }
}
