/*
 * Tests the favourites tab of MainActivity for a signed-in user. setUp follows resources 101 to
 * 106 one at a time through ApiClient, waiting on each reply so the follow order is fixed. It then
 * opens the fifth bottom tab and waits for a count of six and a loaded poster. Tests build rows
 * straight from listAdapter, whose positions are one lower than the list's positions because the
 * list also has the pull header. They check row text, the next-episode label, clicks that open
 * other screens, the unfollow and logout dialogs, and paging.
 */
package com.dranoro.zimuzu.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dranoro.zimuzu.R;
import com.dranoro.zimuzu.TestSupport;
import com.dranoro.zimuzu.activity.MainActivity;
import com.dranoro.zimuzu.activity.ResourceShowActivity;
import com.dranoro.zimuzu.activity.SignInActivity;
import com.dranoro.zimuzu.activity.SubtitleShowActivityTest;
import com.dranoro.zimuzu.activity.UserSignActivity;
import com.dranoro.zimuzu.api.ApiClient;
import com.dranoro.zimuzu.api.ApiPaths;
import com.dranoro.zimuzu.model.UserInfo;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.LinkedHashMap;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ResourceListFragmentTest {

    private MainActivity main;
    private ResourceListFragment tab;

    /** A new user who follows resources 101 to 106 (the newest first), on the favourites tab. */
    @Before
    public void setUp() throws Exception {
        TestSupport.useStandIn();
        UserInfo.init();
        // The follow calls below read uid and token from UserInfo.getInstance, so sign-in must
        // come first.
        TestSupport.signIn();
        for (int id = 101; id <= 106; id++) {
            LinkedHashMap<String, String> p = new LinkedHashMap<String, String>();
            p.put("uid", UserInfo.getInstance().uid);
            p.put("token", UserInfo.getInstance().token);
            p.put("id", String.valueOf(id));
            // A one-element array lets the lambda store the reply, since a lambda can capture only
            // effectively final locals. Waiting on it before the next call keeps the follows in id
            // order.
            final JSONObject[] reply = new JSONObject[1];
            ApiClient.getInstance().postWithCommon(ApiPaths.favFollow(), p, json -> reply[0] = json, null);
            TestSupport.waitFor(() -> reply[0] != null);
        }
        ((android.app.Instrumentation) Class.forName("androidx.test.platform.app.InstrumentationRegistry")
                .getMethod("getInstrumentation").invoke(null)).setInTouchMode(true); // a finger, not a d-pad
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_five).performClick();
        TestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_layout) instanceof ResourceListFragment);
        tab = (ResourceListFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_layout);
        // favCount is a string, hence the comparison with "6". A non-empty favPic shows the poster
        // data has arrived.
        TestSupport.waitFor(() -> "6".equals(tab.favCount) && !tab.favPic.isEmpty());
    }

    private View row(int position) {
        // Uses adapter positions, so item 0 is at 2 here, while the same row is list position 3 in
        // rowOpensTheResource.
        return tab.listAdapter.getView(position, null, tab.listView);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsCountNextEpisodeAndStatus() throws Exception {
        // Row 1 is the count row, and its favName shows the number of follows.
        assertEquals("6", text(row(1), R.id.favName));
        // rows: sign, count, item 0 (106), poster, item 1 (105) ... item 4 (102)
        assertEquals(3, tab.listAdapter.getItemViewType(3));
        // resourceList index 4 is item 4. In adapter positions that is row 7, because the poster
        // at 3 pushes items 1 onward down by one.
        JSONObject item = tab.resourceList.getJSONObject(4);
        assertEquals("102", item.getString("itemid"));
        View r = row(7);
        assertEquals(item.getString("cnname"), text(r, R.id.title));
        assertTrue(text(r, R.id.status).endsWith(item.getString("play_status")));
        // The expected label comes from the first prevue entry's play_time. It reads as today when
        // the day count is 0, and otherwise shows the count, so a date three days ahead gives
        // (还有3天).
        String day = item.getJSONArray("prevue").getJSONObject(0).getString("play_time");
        long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(day));
        assertEquals("下集: " + day + (days == 0 ? "(今日播出)" : "(还有" + days + "天)"), text(r, R.id.textNextPrevue));
        // Row 2 is item 0, and its next-episode label starts out invisible.
        assertEquals(View.INVISIBLE, row(2).findViewById(R.id.textNextPrevue).getVisibility());
        // tonight is 20:00 local time today, in epoch seconds. The label follows the numeric t,
        // not play_time, since play_time stays "P" while adding 86400 turns today into one day
        // away.
        long tonight = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond() + 20 * 3600;
        JSONObject plan = new JSONObject().put("play_time", "P").put("t", tonight);
        // The entry is edited in place in resourceList, and the next getView renders it, so the
        // adapter reads the shared array on each call.
        tab.resourceList.getJSONObject(0).getJSONArray("prevue").put(0, plan);
        assertEquals("下集: P(今日播出)", text(row(2), R.id.textNextPrevue));
        plan.put("t", tonight + 86400);
        assertEquals("下集: P(还有1天)", text(row(2), R.id.textNextPrevue));

        // Row 3 is the poster row, and its image launches an ACTION_VIEW intent rather than an app
        // screen.
        row(3).findViewById(R.id.favoriteImage).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertTrue(next.getDataString().endsWith("/page/fav.html"));
    }

    @Test
    public void pullReloadsAndFooterLoadsTheNextPage() {
        // Reuses the pull gesture from SubtitleFragmentTest.
        SubtitleFragmentTest.pull(tab.listView);
        assertTrue(tab.listView.isRefreshing());
        TestSupport.waitFor(() -> !tab.listView.isRefreshing());
        // A reload keeps only the first page of five items. The footer below then appends the
        // sixth from page 2 and leaves page at 2.
        assertEquals(5, tab.resourceList.length());

        tab.listView.getAdapter().getView(tab.listView.getCount() - 1, null, tab.listView).performClick();
        TestSupport.waitFor(() -> !tab.listView.isLoading());
        assertEquals(6, tab.resourceList.length());
        assertEquals(2, tab.page);
    }

    @Test
    public void unfollowAsksThenReloads() throws Exception {
        String name = tab.resourceList.getJSONObject(0).getString("cnname");
        // textFavorite on item 0 asks for confirmation first, and the dialog message names the
        // resource.
        row(2).findViewById(R.id.textFavorite).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定取消收藏 " + name, shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the positive button, the count drops to 5 and the list reloads, so 105 becomes the
        // first item.
        TestSupport.waitFor(() -> "5".equals(tab.favCount));
        assertEquals("105", tab.resourceList.getJSONObject(0).getString("itemid"));
    }

    @Test
    public void checkInRowOpensTheCheckInScreen() {
        // Row 0 is the sign row, which holds both the check-in and logout buttons.
        row(0).findViewById(R.id.btnSign).performClick();
        assertEquals(UserSignActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutAsksSignsOutAndOpensSignIn() {
        row(0).findViewById(R.id.btnLogout).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("注销账号", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the sign-out to finish before checking that SignInActivity was launched.
        TestSupport.waitFor(() -> !UserInfo.isLoggedIn());
        assertEquals(SignInActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rowOpensTheResource() {
        // list position 3 is item 0 (after the pull header, sign and count rows); 4 is the poster; 5 is item 1
        tab.listView.performItemClick(null, 5, 5);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ResourceShowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("105", next.getStringExtra("resourceId"));
    }
}
