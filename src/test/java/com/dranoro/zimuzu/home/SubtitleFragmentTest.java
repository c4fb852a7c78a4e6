/*
 * Tests the subtitle tab. setUp opens the fourth bottom tab and waits for three subtitles and a
 * finished refresh. The static pull helper is also used by ResourceListFragmentTest; it feeds a
 * down, one large move and an up straight into onTouchEvent. The tests check the first row's
 * binding and click, a pull reload followed by an empty second page, and the search button.
 */
package com.dranoro.zimuzu.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.dranoro.zimuzu.R;
import com.dranoro.zimuzu.TestSupport;
import com.dranoro.zimuzu.activity.MainActivity;
import com.dranoro.zimuzu.activity.SearchActivity;
import com.dranoro.zimuzu.activity.SubtitleShowActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SubtitleFragmentTest {

    private MainActivity main;
    private SubtitleFragment tab;

    @Before
    public void setUp() throws Exception {
        TestSupport.useStandIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_four).performClick();
        TestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_layout) instanceof SubtitleFragment);
        tab = (SubtitleFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_layout);
        TestSupport.waitFor(() -> tab.subtitleList.length() == 3 && !tab.listView.isRefreshing());
    }

    /** Pulls the list down past its header. */
    static void pull(android.widget.ListView list) {
        long t = SystemClock.uptimeMillis();
        // All three events share one timestamp and jump straight to y 2000 pixels, so there is no
        // gradual drag. This single large move is enough to start a refresh, as the callers
        // assert.
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 2000, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 2000, 0));
    }

    @Test
    public void listShowsSubtitlesAndRowOpensTheSubtitle() {
        // Adapter position 0 is the first subtitle. The list adds a row in front, so
        // performItemClick uses position 1 for it.
        android.view.View row = tab.subtitleAdapter.getView(0, null, tab.listView);
        assertEquals("Star.Border.S02E05", ((TextView) row.findViewById(R.id.enname)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.formatKind)).getText().toString().endsWith("SRT"));
        tab.listView.performItemClick(null, 1, 1);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SubtitleShowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("201", next.getStringExtra("subtitleId"));
    }

    @Test
    public void pullRefreshesAndFooterLoadsMoreUntilDone() {
        pull(tab.listView);
        assertTrue(tab.listView.isRefreshing());
        TestSupport.waitFor(() -> !tab.listView.isRefreshing());
        assertEquals(3, tab.subtitleList.length());

        // The last list position is the footer, and clicking it starts the next page load.
        tab.listView.getAdapter().getView(tab.listView.getCount() - 1, null, tab.listView).performClick();
        assertTrue(tab.listView.isLoading());
        TestSupport.waitFor(() -> !tab.listView.isLoading());
        // page 2 is empty: nothing is added and the next load asks for page 2 again
        assertEquals(3, tab.subtitleList.length());
        assertEquals(1, tab.currentPage);
    }

    @Test
    public void searchButtonOpensSubtitleSearch() {
        tab.getView().findViewById(R.id.searchButton).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("subtitle", next.getStringExtra("kind"));
    }

}
