/*
 * Covers the app's start flow. The splash screen waits, then opens the guide on the first launch
 * and the main screen on later ones. Pressing back on the splash cancels that pending step. A
 * stored account is signed in again on launch. The main screen offers an update, guards a tab
 * behind login and confirms before exiting. Each test starts from setUp, which reloads UserInfo,
 * and launch() returns the intent the splash finally started.
 */
package com.dranoro.zimuzu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.dranoro.zimuzu.R;
import com.dranoro.zimuzu.TestSupport;
import com.dranoro.zimuzu.model.UserInfo;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.useStandIn();
        UserInfo.init();
    }

    /** Launches the app as its host does and returns the screen it opens after the splash. */
    private static Intent launch() {
        AppStartActivity splash = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        // Nothing may start at once; the next screen opens only after the delay.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // idleFor advances the paused main looper's clock by three seconds, running the delayed
        // navigation without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    private static String target(Intent intent) {
        // The short class name is relative to the app package, so targets read like
        // .activity.MainActivity.
        return intent.getComponent().getShortClassName();
    }

    @Test
    public void guideOnFirstLaunchOnlyThenMainScreen() {
        Intent first = launch();
        assertEquals(".activity.GuideActivity", target(first));
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, first).setup().get();
        // The guide pager holds three pages.
        assertEquals(3, ((android.support.v4.view.ViewPager) guide.findViewById(R.id.guide_container)).getAdapter().getCount());
        guide.findViewById(R.id.guide_first_page_start).performClick();
        assertEquals(".activity.MainActivity", target(shadowOf(guide).getNextStartedActivity()));
        // A second launch within the same test skips the guide, so the first pass through it was
        // remembered.
        assertEquals(".activity.MainActivity", target(launch()));
    }

    @Test
    public void backOnTheSplashOpensNothingLater() {
        org.robolectric.android.controller.ActivityController<AppStartActivity> splash = Robolectric.buildActivity(AppStartActivity.class).setup();
        // Back is pressed and the activity is torn down before the delay runs out; afterwards the
        // pending navigation must not start anything.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void storedAccountSignsInAgain() {
        // This first launch only gets past the first-run guide, so the next launch goes to the
        // main screen.
        launch();
        UserInfo user = UserInfo.getInstance();
        user.account = "demo";
        user.password = "demo123";
        // loginState 1 with an empty token makes the next launch sign in again with the stored
        // account and password. A non-empty token afterwards shows that it did.
        user.loginState = 1;
        user.token = "";
        user.save();
        assertEquals(".activity.MainActivity", target(launch()));
        TestSupport.waitFor(() -> !"".equals(UserInfo.getInstance().token));
        assertEquals("1", UserInfo.getInstance().uid);
        assertTrue(UserInfo.isLoggedIn());
    }

    @Test
    public void mainScreenOffersUpdateAndGuardsFavouritesAndExit() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen asks for an update when created, and the dialog title names version
        // 1.1.0.
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().contains("1.1.0"));

        // The fifth tab needs login, so the prompt appears and tab one keeps the selected label
        // colour, showing the tab did not switch.
        main.findViewById(R.id.tab_five).performClick();
        AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("你还没登录哦！去登录吧！", shadowOf(login).getMessage().toString());
        assertEquals(main.getResources().getColor(R.color.tab_label_selected),
                ((android.widget.TextView) main.findViewById(R.id.tab_txt_one)).getCurrentTextColor());

        main.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button of the exit dialog keeps the activity; idle runs any work the click
        // posted.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        // Only the positive button finishes the main screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }
}
