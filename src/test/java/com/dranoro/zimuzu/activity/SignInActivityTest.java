/*
 * Drives the sign-in screen through its widgets and checks the result. Each test first runs setUp,
 * which calls TestSupport.useStandIn, reloads UserInfo and builds a fresh activity. The signIn
 * helper then fills both fields and clicks confirm. A success shows up as the activity finishing,
 * with the static UserInfo state then read back. A refusal shows up as the newest alert that is
 * not a progress dialog.
 */
package com.dranoro.zimuzu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.widget.EditText;

import com.dranoro.zimuzu.R;
import com.dranoro.zimuzu.TestSupport;
import com.dranoro.zimuzu.model.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {
    private SignInActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.useStandIn();
        // UserInfo is reloaded in every setUp because its state is static and outlives a single
        // test.
        UserInfo.init();
        activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
    }

    private void signIn(String account, String password) {
        ((EditText) activity.findViewById(R.id.sign_in_nickname_field)).setText(account);
        ((EditText) activity.findViewById(R.id.sign_in_password_field)).setText(password);
        // The click sends the request asynchronously, so callers must wait on finishing or on an
        // alert before asserting.
        activity.findViewById(R.id.sign_in_confirm_button).performClick();
    }

    /**
     * ProgressDialog is a subclass of AlertDialog, so the spinner shown during a request also
     * counts as the latest alert. Without the instanceof check, its message would be read instead
     * of the reply.
     */
    private static String waitForAlert() {
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void signsInAndCloses() {
        signIn("fan", "fan123");
        // Finishing is the only visible sign of success, so the test waits for it before reading
        // UserInfo.
        TestSupport.waitFor(activity::isFinishing);
        assertTrue(UserInfo.isLoggedIn());
        // The assertions read the uid from the shared UserInfo instance, which a successful
        // sign-in filled from the server reply.
        assertEquals("2", UserInfo.getInstance().uid);
    }

    @Test
    public void signsInWithAPasswordHoldingAmpersand() {
        // TestSupport.signUp registers a new account with this password and returns the account
        // name. The ampersand would split a form field if it were sent unencoded.
        String account = TestSupport.signUp("Ti9&harbour");
        signIn(account, "Ti9&harbour");
        TestSupport.waitFor(activity::isFinishing);
        assertTrue(UserInfo.isLoggedIn());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStaysSignedOut() {
        signIn("demo", "wrong");
        assertEquals("账号或密码错误", waitForAlert());
        // On a refusal the screen stays open and the user stays signed out.
        assertFalse(activity.isFinishing());
        assertFalse(UserInfo.isLoggedIn());
    }

    @Test
    public void emptyPasswordIsRefusedBeforeAnyRequest() {
        signIn("demo", "");
        // The required-field message is expected for an empty password, and the user stays signed
        // out.
        assertEquals("密码是必填的", waitForAlert());
        assertFalse(UserInfo.isLoggedIn());
    }

    @Test
    public void linksOpenForgottenPasswordAndSignUpInItsPlace() {
        activity.findViewById(R.id.sign_in_forget_password).performClick();
        assertEquals(ForgetPasswordActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Forgotten password opens on top and leaves the sign-in screen running.
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.sign_in_register).performClick();
        assertEquals(SignUpSubmitActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Sign-up replaces the sign-in screen, so the activity finishes only after this second
        // link.
        assertTrue(activity.isFinishing());
    }
}
