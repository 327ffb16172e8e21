package in.pro.promoney;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import in.pro.promoney.UI.Activity.Home;
import in.pro.promoney.UI.Activity.Login;
import standin.server.StandInServer;

/**
 * Runs the app's screens under Robolectric against the stand-in server, started once in-process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final StandInServer server = startServer();

    private static StandInServer startServer() {
        StandInServer s = StandInServer.start(0, Paths.get("stubs/server/seed"));
        System.setProperty("promoney.api_url", s.baseUrl());
        return s;
    }

    /** Lets this test's late answers arrive now rather than in the next test's screens. */
    @After
    public void drainAnswers() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            idle();
            Thread.sleep(20);
        }
    }

    /** Idles the main looper until the condition holds: Retrofit answers there. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out; last toast: " + lastToast() + " shown " + ShadowToast.shownToastCount(), System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The title and text of the last Toaster shown, or "" before any. */
    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) return "";
        View v = toast.getView();
        return ((TextView) v.findViewById(R.id.txt_title)).getText() + ": "
                + ((TextView) v.findViewById(R.id.txt_description)).getText();
    }

    /** Waits for a Toaster whose text holds the given words. */
    protected static String awaitToast(String words) {
        await(() -> lastToast().contains(words));
        return lastToast();
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    protected static DialogFragment dialog(FragmentActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    protected static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Logs in through Login and its OTP dialog, as a retailer does, and returns Home. */
    protected static Home logIn(String username, String password) {
        grantLocation();
        ActivityController<Login> controller = Robolectric.buildActivity(Login.class).setup();
        Login login = controller.get();
        View root = login.findViewById(android.R.id.content);
        type(root, R.id.ed_name, username);
        type(root, R.id.ed_pass, password);
        click(root, R.id.btn_login);
        await(() -> dialog(login) != null && dialog(login).getView() != null);
        View otp = dialog(login).getView();
        enterOtp(otp, server.store().lastOtp(username, "login"));
        click(otp, R.id.btnsubmit);
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(Home.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    /** Signs retailer1 in again, as after the session ended elsewhere, once the new Dashboard's calls are answered. */
    protected static void logInAgain() {
        Home home = logIn("retailer1", "secret123");
        await(() -> ((TextView) home.findViewById(R.id.frame_layout).findViewById(R.id.txt_news)).length() > 0);
    }

    /** Types the code's six digits into the OTP dialog's boxes. */
    protected static void enterOtp(View otp, String code) {
        int[] boxes = {R.id.et1, R.id.et2, R.id.et3, R.id.et4, R.id.et5, R.id.et6};
        for (int i = 0; i < 6; i++) type(otp, boxes[i], code.substring(i, i + 1));
    }

    protected static View content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }
}
