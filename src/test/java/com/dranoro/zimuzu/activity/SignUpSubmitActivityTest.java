/*
 * Registers new accounts through the sign-up form and follows the app's own flow on to sign-in.
 * The submit helper builds a fresh activity for each call, fills name, email and a password
 * derived from the name, picks the female gender and submits. The first test then takes the intent
 * the form starts, signs in with it and reloads UserInfo to check that the login survives. The
 * second test checks that a duplicate email is refused with the server's message.
 */
package com.dranoro.zimuzu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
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
public class SignUpSubmitActivityTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.useStandIn();
        UserInfo.init();
    }

    /**
     * The password is derived from the name so a later sign-in can rebuild it; for example, name
     * new42 gets password pw-new42.
     */
    private static SignUpSubmitActivity submit(String name, String email) {
        SignUpSubmitActivity a = Robolectric.buildActivity(SignUpSubmitActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.username_input)).setText(name);
        ((EditText) a.findViewById(R.id.email_input)).setText(email);
        ((EditText) a.findViewById(R.id.password_input)).setText("pw-" + name);
        // Choosing a gender is part of the form; the test later checks that this click set the
        // gender field to 女.
        a.findViewById(R.id.gender_female).performClick();
        a.findViewById(R.id.sign_up_submit).performClick();
        return a;
    }

    private static String waitForAlert() {
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void newUserSignsUpSignsInAndIsStillSignedInAfterRestart() {
        // The nanoTime suffix keeps the name unused across runs, so registration does not hit the
        // already-registered refusal.
        String name = "new" + System.nanoTime();
        SignUpSubmitActivity signUp = submit(name, name + "@mail.example");
        assertEquals("注册成功，请登录吧！", waitForAlert());
        assertEquals("女", signUp.gender);
        // Sign-in opens only after the positive button of the success dialog is pressed, so the
        // wait on finishing follows the click.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(signUp::isFinishing);
        Intent next = shadowOf(signUp).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());

        // The sign-in screen is started with the very intent the form produced; its extras must
        // prefill the account field with the new name.
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, next).setup().get();
        assertEquals(name, ((EditText) signIn.findViewById(R.id.sign_in_nickname_field)).getText().toString());
        ((EditText) signIn.findViewById(R.id.sign_in_password_field)).setText("pw-" + name);
        signIn.findViewById(R.id.sign_in_confirm_button).performClick();
        TestSupport.waitFor(signIn::isFinishing);
        assertTrue(UserInfo.isLoggedIn());

        // Calling init again reloads user state as an app restart would. Staying logged in shows
        // the login was stored, not only held in memory.
        UserInfo.init();
        assertTrue(UserInfo.isLoggedIn());
        assertEquals(name, UserInfo.getInstance().account);
    }

    @Test
    public void takenEmailIsRefusedWithTheServersMessage() {
        // The name is fresh but the email belongs to an existing account, so only the email can
        // clash; the form stays open.
        SignUpSubmitActivity signUp = submit("other" + System.nanoTime(), "demo@mail.example");
        assertEquals("该账号或邮箱已被注册", waitForAlert());
        assertFalse(signUp.isFinishing());
    }
}
