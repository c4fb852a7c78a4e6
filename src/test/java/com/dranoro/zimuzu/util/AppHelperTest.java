/*
 * Checks AppHelper and UserInfo after TestSupport.useStandIn. It covers the signed-in user
 * surviving a re-init and being cleared by logout, AppStartActivity filling BaseApplication's
 * config cache, and params passed to another activity through its intent. It also checks
 * relative-time, adjacent-date and weekday formatting.
 */
package com.dranoro.zimuzu.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dranoro.zimuzu.BaseApplication;
import com.dranoro.zimuzu.R;
import com.dranoro.zimuzu.TestSupport;
import com.dranoro.zimuzu.activity.AboutUsActivity;
import com.dranoro.zimuzu.activity.AppStartActivity;
import com.dranoro.zimuzu.activity.MainActivity;
import com.dranoro.zimuzu.home.ScheduleFragment;
import com.dranoro.zimuzu.model.UserInfo;


import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppHelperTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.useStandIn();
    }

    @Test
    public void signedInUserComesBackAfterRestartAndLogoutClearsIt() {
        // signIn returns the account name, which must appear as both account and display name
        // after the re-init.
        String account = TestSupport.signIn();

        UserInfo.init(); // a restart reads the user back from SQLite
        UserInfo user = UserInfo.getInstance();
        assertTrue(UserInfo.isLoggedIn());
        assertEquals(account, user.account);
        assertEquals(account, user.name);
        assertTrue(user.avatarUrl.endsWith(".png"));
        assertFalse(user.token.isEmpty());

        UserInfo.logout();
        // A further init must still find no user, so logout clears the stored copy as well as the
        // in-memory one.
        UserInfo.init();
        assertFalse(UserInfo.isLoggedIn());
        assertEquals("", UserInfo.getInstance().token);
    }

    @Test
    public void startFillsTheCacheThatLookupsReadByKey() {
        // Clearing the cache first shows that the entries below come from AppStartActivity's fetch
        // and not from an earlier test.
        BaseApplication.appCache.clear();
        Robolectric.buildActivity(AppStartActivity.class).create();
        TestSupport.waitFor(() -> BaseApplication.getConfig("index") != null);
        // getStringOrEmpty gives the key's value for a present entry and an empty string for a
        // null entry, as the missing-key lines below show.
        assertTrue(AppHelper.getStringOrEmpty(BaseApplication.getConfig("resource_list"), "pic").endsWith(".png"));
        assertNull(BaseApplication.getConfig("no_such_part"));
        assertEquals("", AppHelper.getStringOrEmpty(BaseApplication.getConfig("no_such_part"), "pic"));
    }

    @Test
    public void paramsGivenToStartActivityReachTheStartedScreen() throws Exception {
        AboutUsActivity from = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        AppHelper.startActivityWithParams(from, MainActivity.class, new JSONObject().put("selectItem", "2"));
        Intent started = shadowOf(from).getNextStartedActivity();
        // The recorded intent launches a new MainActivity, so the params arrive exactly as a real
        // launch would carry them. selectItem "2" selects ScheduleFragment.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        assertEquals("2", AppHelper.getParamsFromIntent(main).getString("selectItem"));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_layout) instanceof ScheduleFragment);
        // An activity started without params gives null, not an empty object.
        assertNull(AppHelper.getParamsFromIntent(from));
    }

    @Test
    public void relativeTimesAndAdjacentDates() {
        // Epoch seconds, since formatRelativeTime takes a seconds string. 150 s is 2.5 minutes and
        // shows as 2, so values are truncated. The extra 10 s in the hour and day cases keep them
        // off an exact boundary.
        long now = System.currentTimeMillis() / 1000;
        assertEquals("刚刚", AppHelper.formatRelativeTime(String.valueOf(now - 5)));
        assertEquals("2分钟前", AppHelper.formatRelativeTime(String.valueOf(now - 150)));
        assertEquals("3小时前", AppHelper.formatRelativeTime(String.valueOf(now - 3 * 3600 - 10)));
        assertEquals("4天前", AppHelper.formatRelativeTime(String.valueOf(now - 4 * 86400 - 10)));
        // Date stepping must cross a February end in a non-leap year, a leap day and a year end.
        assertEquals("2015-03-01", AppHelper.getNextDate("2015-02-28"));
        assertEquals("2016-02-29", AppHelper.getPreviousDate("2016-03-01"));
        assertEquals("2015-01-01", AppHelper.getNextDate("2014-12-31"));
        assertEquals("星期日", AppHelper.getWeekdayName("2015-03-01"));
    }
}
