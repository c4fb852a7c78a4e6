/*
 * Robolectric tests drive a CustomListView inside a real activity with synthetic touch events and
 * direct scroll-state calls, and count how often its refresh and load listeners fire. setUp builds
 * the activity, gives the list a three-row adapter and both counting listeners, shows it, then
 * idles the main looper. The tests expect a long pull to refresh only once until
 * onRefreshComplete, and an idle scroll state to load only once until onLoadComplete.
 */
package com.dranoro.zimuzu.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomListViewTest {
    private CustomListView list;
    /**
     * Call counters bumped by the listeners; JUnit makes a new test instance per test, so each
     * test starts at zero.
     */
    private final int[] refreshes = new int[1];
    private final int[] loads = new int[1];

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new CustomListView(activity);
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[]{"a", "b", "c"}));
        list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshes[0]++;
            }
        });
        list.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onLoad() {
                loads[0]++;
            }
        });
        activity.setContentView(list);
        // Runs the queued main-thread work so layout has happened before any touch is sent.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Simulates a downward drag from y=10 to y=10+distance in two moves and then lifts there; with
     * density 1 and 300, the moves reach 160 and 310.
     */
    private void pull(float distance) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 10 + distance / 2, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 10 + distance, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 10 + distance, 0));
    }

    @Test
    public void pullPastHeaderRefreshesOnceUntilComplete() {
        assertEquals(1, list.getHeaderViewsCount());
        // Distances are scaled by density; the test expects 40 of these units to be too short to
        // refresh and 300 to be enough.
        float density = list.getResources().getDisplayMetrics().density;
        pull(40 * density);
        assertEquals(0, refreshes[0]);
        pull(300 * density);
        // A second pull while the first refresh is still open must not call the listener again.
        pull(300 * density);
        assertEquals(1, refreshes[0]);
        list.onRefreshComplete();
        pull(300 * density);
        assertEquals(2, refreshes[0]);
    }

    @Test
    public void pullWithoutRefreshListenerDoesNothingAndFooterStillLoads() {
        list.setOnRefreshListener(null);
        pull(300 * list.getResources().getDisplayMetrics().density);
        assertFalse(list.isRefreshing());
        // With only three rows, the test expects an idle scroll state to count as reaching the
        // footer at once, even after a pull without a refresh listener.
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(1, loads[0]);
    }

    @Test
    public void reachingFooterLoadsOnceUntilComplete() {
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(1, loads[0]);
        list.onLoadComplete();
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(2, loads[0]);
    }
}
