/*
 * Tests the daily check-in screen. setUp signs in, stores the ad index data as app data, builds
 * the activity and waits until the status reply has filled the sign button. One test signs and
 * checks the button, streak text and success alert. The other taps the banner and checks that it
 * opens its link.
 */
package com.dranoro.zimuzu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.dranoro.zimuzu.BaseApplication;
import com.dranoro.zimuzu.R;
import com.dranoro.zimuzu.TestSupport;
import com.dranoro.zimuzu.api.ApiClient;
import com.dranoro.zimuzu.api.ApiPaths;
import com.dranoro.zimuzu.model.UserInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UserSignActivityTest {

    private UserSignActivity a;

    @Before
    public void setUp() throws Exception {
        TestSupport.useStandIn();
        UserInfo.init();
        TestSupport.signIn();
        final JSONObject[] reply = new JSONObject[1];
        ApiClient.getInstance().getWithCommon(ApiPaths.adIndex(), null, json -> reply[0] = json, null);
        TestSupport.waitFor(() -> reply[0] != null);
        // The app data is set before the activity is built, so the banner test finds the banner
        // filled.
        BaseApplication.setAppData(reply[0].optJSONObject("data"));
        a = Robolectric.buildActivity(UserSignActivity.class).setup().get();
        // Empty button text means the status reply has not arrived yet.
        TestSupport.waitFor(() -> a.signButton.getText().length() > 0);
    }

    @Test
    public void statusThenSignPostsAndReloads() {
        assertEquals("今日签到", a.signButton.getText().toString());
        // Before signing, the streak reads 0 days; after signing, it reads 1.
        assertTrue(a.signCountText.getText().toString().startsWith("已经连续签到0天"));
        assertEquals("普通会员", a.userNameText.getText().toString());

        // Signing posts the check-in and then reloads the status, which switches the button text.
        a.signButton.performClick();
        TestSupport.waitFor(() -> "今日已签到".equals(a.signButton.getText().toString()));
        // Every dialog shown is searched, not only the latest one, for the success alert with its
        // streak message.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AlertDialog
                && "签到成功，已连续签到1天".equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))));
        assertTrue(a.signCountText.getText().toString().startsWith("已经连续签到1天"));
        // Once today is signed, the button stops accepting clicks.
        assertFalse(a.signButton.isClickable());
    }

    @Test
    public void bannerOpensItsLink() {
        View banner = a.findViewById(R.id.header_image);
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        // The banner opens its link through a view intent.
        assertTrue(next.getDataString().endsWith("/page/sign.html"));
    }
}
