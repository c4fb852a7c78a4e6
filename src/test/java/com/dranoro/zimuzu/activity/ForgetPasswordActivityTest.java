/*
 * Robolectric tests for the password-reset screen: each test types an address into the email
 * field, taps the send button and checks the alert dialog the activity then shows. The three cases
 * are a registered address, an unregistered one and an empty field.
 */
package com.dranoro.zimuzu.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import com.dranoro.zimuzu.R;
import com.dranoro.zimuzu.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {
    private ForgetPasswordActivity activity;

    @Before
    public void setUp() throws Exception {
        // Called before buildActivity so that whatever TestSupport.useStandIn configures is
        // already in place when setup() creates and resumes the activity.
        TestSupport.useStandIn();
        activity = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
    }

    /**
     * Returns the newest alert dialog. The answer can arrive after performClick returns, so it
     * polls with TestSupport.waitFor until a dialog exists instead of reading it right after the
     * click.
     */
    private AlertDialog send(String email) {
        ((EditText) activity.findViewById(R.id.email)).setText(email);
        activity.findViewById(R.id.send_email_btn).performClick();
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void registeredEmailGetsTheServersAnswer() {
        AlertDialog alert = send("demo@mail.example");
        assertEquals("提交成功！", shadowOf(alert).getTitle().toString());
        assertEquals("重置密码的邮件已发送到 demo@mail.example", shadowOf(alert).getMessage().toString());
    }

    @Test
    public void unknownEmailIsRefusedWithTheServersMessage() {
        assertEquals("该邮箱没有注册", shadowOf(send("nobody@mail.example")).getMessage().toString());
    }

    @Test
    public void emptyEmailIsRefused() {
        assertEquals("请输入邮箱", shadowOf(send("")).getMessage().toString());
    }
}
