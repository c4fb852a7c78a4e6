/*
 * Robolectric tests for the news screen, whose five pager tabs each hold a fragment with a
 * CustomListView filled asynchronously. Helpers find a tab's list, count its data rows and poll
 * until a tab shows an expected count with no refresh or page load running. The tests use those
 * helpers to check tab selection, recreation, the pull gesture, the load-more footer and row
 * clicks. Expected counts are 5 rows on tab 0 (8 after one more page) and 2 on tabs 1 to 4.
 */
package com.dranoro.zimuzu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dranoro.zimuzu.R;
import com.dranoro.zimuzu.TestSupport;
import com.dranoro.zimuzu.view.CustomListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {
    private NewsActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.useStandIn();
        activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
    }

    /**
     * A tab's layout may carry the list under either pullToRefreshList or listView, so the first
     * is tried and listView is the fallback. The fragment's view must already exist.
     */
    private CustomListView list(int tab) {
        View root = activity.fragments[tab].getView();
        View list = root.findViewById(R.id.pullToRefreshList);
        return (CustomListView) (list != null ? list : root.findViewById(R.id.listView));
    }

    /** Adapter rows, without the pull-to-refresh header and the load-more footer. */
    private int rows(int tab) {
        CustomListView list = list(tab);
        // Example: with 5 data rows, one header and one footer, the adapter count is 7 and 7 - 1 -
        // 1 = 5.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private void waitForRows(int tab, int count) {
        // Requiring both flags to be idle, not just the count, keeps a test from moving on while a
        // refresh or page load is still running.
        TestSupport.waitFor(() -> rows(tab) == count && !list(tab).isRefreshing() && !list(tab).isLoading());
    }

    @Test
    public void homeTabBarOpensTheNews() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.newsButton).performClick();
        assertEquals(NewsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachFeedListsItsNewsAndASwipeSelectsTheTab() {
        waitForRows(0, 5);
        for (int tab = 1; tab < 5; tab++) {
            waitForRows(tab, 2);
        }
        // Selecting page 2 through the pager rather than a tab click checks that swiping alone
        // recolors the third tab's text and moves its indicator.
        activity.viewPager.setCurrentItem(2);
        assertEquals(Color.parseColor("#00AAEA"), ((TextView) activity.findViewById(R.id.tab_text_three)).getCurrentTextColor());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tab_indicator_three).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tab_indicator_one).getVisibility());
    }

    @Test
    public void afterRecreationTheShownPagesLoad() {
        ActivityController<NewsActivity> controller = Robolectric.buildActivity(NewsActivity.class).setup();
        controller.get().viewPager.setCurrentItem(2);
        // recreate rebuilds the activity from state saved on page 2. Selecting page 4 afterwards
        // checks that a page not shown before recreation still fills its list.
        activity = controller.recreate().get();
        activity.viewPager.setCurrentItem(4);
        waitForRows(4, 2);
    }

    @Test
    public void pullingRefreshesTheFeed() {
        waitForRows(3, 2);
        CustomListView list = list(3);
        // Builds a downward drag of 300dp, converted to pixels with the display density, and sends
        // it as down, move and up events. The list must report refreshing right after the up event
        // and then settle back to 2 rows.
        float y = 300 * list.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, y, 0));
        assertTrue(list.isRefreshing());
        waitForRows(3, 2);
    }

    @Test
    public void footerLoadsTheNextPage() {
        waitForRows(0, 5);
        CustomListView list = list(0);
        // The last adapter position is the load-more footer. Clicking its view starts loading the
        // next page, which takes tab 0 from 5 rows to 8.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        assertTrue(list.isLoading());
        waitForRows(0, 8);
    }

    @Test
    public void rowOpensTheArticle() {
        for (int tab = 0; tab < 5; tab++) {
            waitForRows(tab, tab == 0 ? 5 : 2);
            // Position 1 skips the pull-to-refresh header at position 0, so it is the first news
            // row.
            list(tab).performItemClick(null, 1, 0);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(NewsShowActivity.class.getName(), intent.getComponent().getClassName());
            assertFalse(intent.getStringExtra("newsId").isEmpty());
        }
    }
}
