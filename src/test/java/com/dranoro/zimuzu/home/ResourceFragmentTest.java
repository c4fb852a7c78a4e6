/*
 * Drives the resource tab of MainActivity through Robolectric. setUp resets the static sort and
 * type filters on ResourceFragment, opens the second bottom tab, and waits until tabs 0 and 4 have
 * data rows and tab 0 has stopped refreshing. The helpers list, rows and row find a tab's list
 * view by its LISTS id and count only JSONObject items, so header, footer and banner positions are
 * skipped. The tests cover per-tab filtering and row binding, row and banner clicks,
 * pull-to-refresh and paging, header tab switching, and the sort and type filters.
 */
package com.dranoro.zimuzu.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dranoro.zimuzu.BaseApplication;
import com.dranoro.zimuzu.R;
import com.dranoro.zimuzu.TestSupport;
import com.dranoro.zimuzu.activity.MainActivity;
import com.dranoro.zimuzu.activity.ResourceShowActivity;
import com.dranoro.zimuzu.resourcelist.ResourceAllFragment;
import com.dranoro.zimuzu.view.CustomListView;
import com.dranoro.zimuzu.view.FlowLayout;

import java.lang.reflect.Field;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The resource tab as MainActivity hosts it, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ResourceFragmentTest {
    /**
     * LISTS and TITLES are indexed by tab, 0 to 4. They give the list view id inside each tab page
     * and the title view id inside its rows. Tabs 2 and 3 share one layout pair, and tabs 0 and 4
     * share another.
     */
    private static final int[] LISTS = {R.id.custom_list_view, R.id.listViewShow, R.id.listView, R.id.listView, R.id.custom_list_view};
    private static final int[] TITLES = {R.id.movie_item_title, R.id.resource_list_title, R.id.playName, R.id.playName, R.id.movie_item_title};
    private MainActivity activity;
    private ResourceFragment fragment;

    @Before
    public void setUp() throws Exception {
        TestSupport.useStandIn();
        // These two fields are static, so they are set before the activity is built. Every test
        // then starts in update order with no type filter, whatever an earlier test chose.
        ResourceFragment.sortType = "update";
        ResourceFragment.selectedType = "";
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the resource_list config entry because the banner assertions read its link.
        TestSupport.waitFor(() -> BaseApplication.getConfig("resource_list") != null);
        activity.findViewById(R.id.tab_two).performClick();
        TestSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.main_layout) instanceof ResourceFragment);
        fragment = (ResourceFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_layout);
        // Waits for the last tab page's view first, because the rows(4) check below would
        // dereference a null view before it exists.
        TestSupport.waitFor(() -> fragment.tabFragment4.getView() != null);
        TestSupport.waitFor(() -> rows(0) > 0 && rows(4) > 0 && !list(0).isRefreshing());
    }

    private CustomListView list(int tab) {
        // getView() is null until a tab page is created, so calling this before setUp's waits
        // would throw a NullPointerException.
        return (CustomListView) fragment.tabFragments[tab].getView().findViewById(LISTS[tab]);
    }

    /** Data rows of a tab (the list's header, footer and banner rows left out). */
    private int rows(int tab) {
        // Walks every list position rather than the adapter's data. For example, nine positions of
        // which six hold JSONObject items give 6.
        int n = 0;
        for (int i = 0; i < list(tab).getCount(); i++) {
            n += list(tab).getItemAtPosition(i) instanceof JSONObject ? 1 : 0;
        }
        return n;
    }

    private JSONObject row(int tab, int position) {
        // Takes a list position. A position whose item is null, such as the banner, gives null,
        // because casting null succeeds.
        return (JSONObject) list(tab).getItemAtPosition(position);
    }

    @Test
    public void eachTabListsItsChannelAndArea() throws Exception {
        // Each pair is the {channel, area} that tab's rows must match. An empty string means no
        // constraint, and "other" means any area except the two named ones. For example, tab 3
        // accepts any area but only the movie channel.
        String[][] expected = {{"", ""}, {"tv", "美国"}, {"tv", "日本"}, {"movie", ""}, {"tv", "other"}};
        for (int tab = 0; tab < 5; tab++) {
            final int t = tab;
            TestSupport.waitFor(() -> rows(t) > 0);
            for (int i = 0; i < list(tab).getCount(); i++) {
                if (list(tab).getItemAtPosition(i) instanceof JSONObject) {
                    JSONObject r = row(tab, i);
                    // Builds the row view fresh from the adapter instead of reading an attached
                    // child, so rows outside the visible part are checked too.
                    View v = list(tab).getAdapter().getView(i, null, list(tab));
                    assertEquals(r.getString("cnname"), ((TextView) v.findViewById(TITLES[tab])).getText().toString());
                    String[] want = expected[tab];
                    assertTrue(want[0].isEmpty() || want[0].equals(r.getString("channel")));
                    assertTrue(want[1].isEmpty() || want[1].equals(r.getString("area"))
                            || (want[1].equals("other") && !r.getString("area").equals("美国") && !r.getString("area").equals("日本")));
                }
            }
        }
        // Tab 0 applies neither channel nor area, so it lists every resource.
        assertEquals(6, rows(0));
        // Every tab shows the resource_list banner third, once it has two rows.
        assertEquals(null, list(0).getItemAtPosition(3));
    }

    @Test
    public void rowOpensResourceAndBannerOpensItsLink() throws Exception {
        ListView l = list(0);
        // Position 4 comes after the banner at 3, so it holds a data row. The launched intent must
        // carry that row's id.
        l.performItemClick(null, 4, 4);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResourceShowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(row(0, 4).getString("id"), next.getStringExtra("resourceId"));

        // Each tab's resource_list banner (a row without data) opens the config's link.
        for (int tab = 0; tab < 5; tab++) {
            ListView t = list(tab);
            // Starts at position 1 and stops at the first position without an item, which the test
            // takes as that tab's banner.
            int p = 1;
            while (t.getItemAtPosition(p) != null) {
                p++;
            }
            // The banner view is built fresh, and every child that has a click listener is
            // clicked, so the test does not depend on a particular child id.
            ViewGroup banner = (ViewGroup) t.getAdapter().getView(p, null, t);
            for (int i = 0; i < banner.getChildCount(); i++) {
                if (banner.getChildAt(i).hasOnClickListeners()) {
                    banner.getChildAt(i).performClick();
                }
            }
            // getNextStartedActivity removes the intent it returns, so each tab's check sees only
            // its own banner's launch.
            next = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, next.getAction());
            assertEquals(BaseApplication.getConfig("resource_list").getString("link"), next.getDataString());
        }
    }

    @Test
    public void pullRefreshesAndFooterLoadsMore() throws Exception {
        CustomListView l = list(0);
        // Drag distances are multiplied by density, so the pull is 450 dp at any density. That is
        // three 150 dp moves, 50 ms apart. At density 1.0, y runs from 10 to 460 pixels.
        float d = l.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        // dispatchTouchEvent lets the list's own interception run, unlike
        // SubtitleFragmentTest.pull, which calls onTouchEvent directly.
        l.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int i = 1; i <= 3; i++) {
            l.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, MotionEvent.ACTION_MOVE, 100, 10 + 150 * i * d, 0));
        }
        l.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 10 + 450 * d, 0));
        // Refreshing must already be true right after the release, before the reload finishes.
        assertTrue(l.isRefreshing());
        TestSupport.waitFor(() -> !l.isRefreshing());
        assertEquals(6, rows(0));

        // The last adapter position is the load-more footer, and clicking its freshly built view
        // starts a load.
        View footer = l.getAdapter().getView(l.getCount() - 1, null, l);
        footer.performClick();
        assertTrue(l.isLoading());
        // The stand-in holds six resources, so page 2 is empty and the list stays as it was.
        TestSupport.waitFor(() -> !l.isLoading());
        assertEquals(6, rows(0));

        // Counted back to page 0, the next load asks for page 1 again and appends its six rows.
        Field page = ResourceAllFragment.class.getDeclaredField("currentPage");
        page.setAccessible(true);
        page.setInt(null, 0);
        footer.performClick();
        TestSupport.waitFor(() -> !l.isLoading());
        // Twelve rows means page 1's six were appended to the six already shown, not swapped in
        // for them.
        assertEquals(12, rows(0));
        assertEquals(1, page.getInt(null));
    }

    @Test
    public void headerTapsAndSwipesSwitchTabs() {
        // Tapping header tab 2 must move the pager and the underline, hiding the underline under
        // tab 0, which was current.
        fragment.getView().findViewById(R.id.header_tabs_2).performClick();
        assertEquals(2, fragment.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.header_tabs_line_2).getVisibility());
        assertEquals(View.INVISIBLE, fragment.getView().findViewById(R.id.header_tabs_line_0).getVisibility());

        // Setting the pager directly, as a swipe would, must update currentTab, the underline and
        // the text color through the fragment's page-change handling.
        fragment.viewPager.setCurrentItem(3);
        assertEquals(3, fragment.currentTab);
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.header_tabs_line_3).getVisibility());
        assertEquals(fragment.getResources().getColor(R.color.blue_dark),
                ((TextView) fragment.getView().findViewById(R.id.header_tabs_text_3)).getCurrentTextColor());
    }

    @Test
    public void sortByRankReloadsInRankOrder() throws Exception {
        // The tap sets the static sortType at once, and tab 0 then reloads. The loop checks that
        // rank never decreases across data rows, starting from 0.
        fragment.getView().findViewById(R.id.filter_sort_rank_layout).performClick();
        assertEquals("rank", ResourceFragment.sortType);
        CustomListView l = list(0);
        TestSupport.waitFor(() -> !l.isRefreshing());
        int last = 0;
        for (int i = 0; i < l.getCount(); i++) {
            if (l.getItemAtPosition(i) instanceof JSONObject) {
                int rank = row(0, i).getInt("rank");
                assertTrue(rank >= last);
                last = rank;
            }
        }
    }

    @Test
    public void typeFilterReloadsWithCategoryAndSecondTapClearsIt() throws Exception {
        // Waits for the category buttons to be built before opening the popup.
        TestSupport.waitFor(() -> fragment.typeFlowLayout != null && fragment.typeFlowLayout.getChildCount() > 1);
        fragment.getView().findViewById(R.id.filter_type_layout).performClick();
        assertTrue(fragment.filterPopup.isShowing());
        FlowLayout flow = fragment.typeFlowLayout;
        // Child 3's label is the category under test. It must become the filter header text and
        // the category of every reloaded row.
        Button type = (Button) flow.getChildAt(3);
        String category = type.getText().toString();
        type.performClick();
        assertEquals(category, ((TextView) fragment.getView().findViewById(R.id.filter_type)).getText().toString());
        CustomListView l = list(0);
        // Advances the main looper by 500 ms so any work posted with a delay up to then runs.
        // After that the popup must be closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(fragment.filterPopup.isShowing());
        TestSupport.waitFor(() -> !l.isRefreshing());
        // A filtered result must be non-empty and smaller than the unfiltered six.
        assertTrue(rows(0) > 0 && rows(0) < 6);
        for (int i = 0; i < l.getCount(); i++) {
            if (l.getItemAtPosition(i) instanceof JSONObject) {
                assertEquals(category, row(0, i).getString("category"));
            }
        }

        // Tapping the same button again clears selectedType to empty, and the list must reload
        // back to all six rows.
        type.performClick();
        assertEquals("", ResourceFragment.selectedType);
        TestSupport.waitFor(() -> !l.isRefreshing() && rows(0) == 6);
    }
}
