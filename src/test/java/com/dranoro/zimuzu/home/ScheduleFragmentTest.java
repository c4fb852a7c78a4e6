/*
 * Tests the schedule tab. setUp opens the third bottom tab once the schedule config has loaded and
 * waits for the first list load to finish. day builds yyyy-MM-dd strings from the device clock.
 * After each navigation, assertRowsOf checks that the list holds the loaded scheduleData plus two
 * extra positions, and that every data row belongs to the date shown. The tests cover the opening
 * day, the previous and next buttons, picking a day in the calendar popup, and the poster and row
 * clicks.
 */
package com.dranoro.zimuzu.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dranoro.zimuzu.BaseApplication;
import com.dranoro.zimuzu.R;
import com.dranoro.zimuzu.TestSupport;
import com.dranoro.zimuzu.activity.MainActivity;
import com.dranoro.zimuzu.activity.ResourceShowActivity;
import com.dranoro.zimuzu.view.CustomListView;
import com.tyczj.extendedcalendarview.ExtendedCalendarView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The schedule tab as MainActivity hosts it, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleFragmentTest {
    private MainActivity activity;
    private ScheduleFragment fragment;
    private CustomListView list;

    @Before
    public void setUp() throws Exception {
        TestSupport.useStandIn();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The poster test compares the launched link with this config entry's link.
        TestSupport.waitFor(() -> BaseApplication.getConfig("schedule") != null);
        activity.findViewById(R.id.tab_three).performClick();
        TestSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.main_layout) instanceof ScheduleFragment);
        fragment = (ScheduleFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_layout);
        list = (CustomListView) fragment.getView().findViewById(R.id.schedule_listview);
        TestSupport.waitFor(() -> !list.isRefreshing());
    }

    private String day(int offset) {
        Calendar c = Calendar.getInstance();
        // Calendar.add rolls over month and year boundaries, so on the last day of a month day(1)
        // is the 1st of the next month.
        c.add(Calendar.DAY_OF_MONTH, offset);
        // Locale.US keeps the digits ASCII whatever the default locale is.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    private String header() {
        return ((TextView) fragment.getView().findViewById(R.id.header_date)).getText().toString();
    }

    /** Once loaded, every row shown is the reply's row for that day (the stand-in's week has one empty day). */
    private void assertRowsOf(String date) throws Exception {
        TestSupport.waitFor(() -> !list.isRefreshing());
        // There are two positions beyond the data rows, and data is read from positions 1 to
        // length, so one extra position sits at 0.
        assertEquals(fragment.scheduleData.length() + 2, list.getCount());
        for (int i = 1; i <= fragment.scheduleData.length(); i++) {
            JSONObject r = (JSONObject) list.getItemAtPosition(i);
            assertEquals(date, r.getString("play_time"));
            View v = list.getAdapter().getView(i, null, list);
            assertEquals(r.getString("cnname"), ((TextView) v.findViewById(R.id.resourceCnname)).getText().toString());
        }
    }

    @Test
    public void todayShowsOnOpening() throws Exception {
        assertEquals(day(0), header());
        assertFalse(((TextView) fragment.getView().findViewById(R.id.header_weekday)).getText().toString().isEmpty());
        assertRowsOf(day(0));
    }

    @Test
    public void previousAndNextDayLoadThatDay() throws Exception {
        // Next moves one day ahead. Two taps on previous then return to today and to yesterday,
        // and each reload is checked before the next tap.
        fragment.getView().findViewById(R.id.header_next).performClick();
        assertEquals(day(1), header());
        assertRowsOf(day(1));
        fragment.getView().findViewById(R.id.header_previous).performClick();
        assertRowsOf(day(0));
        fragment.getView().findViewById(R.id.header_previous).performClick();
        assertEquals(day(-1), header());
        assertRowsOf(day(-1));
    }

    @Test
    public void calendarLoadsThePickedDay() throws Exception {
        fragment.getView().findViewById(R.id.header_info).performClick();
        assertTrue(fragment.calendarPopup.isShowing());
        ExtendedCalendarView calendar = (ExtendedCalendarView) fragment.calendarPopup.getContentView().findViewById(R.id.calendar);
        // Child 1 of the calendar view is taken as its day grid. Cells before the 1st have null
        // items, so the scan stops on the first day of the month.
        GridView grid = (GridView) calendar.getChildAt(1);
        int first = 0;
        while (grid.getAdapter().getItem(first) == null) {
            first++;
        }
        // The 1st of this month.
        grid.performItemClick(null, first, first);
        // Keeps the first eight characters, the "yyyy-MM-" prefix, and appends "01".
        String picked = day(0).substring(0, 8) + "01";
        assertEquals(picked, header());
        assertFalse(fragment.calendarPopup.isShowing());
        assertRowsOf(picked);
    }

    @Test
    public void posterOpensItsLinkAndRowOpensResource() throws Exception {
        // If today has no rows, the test moves one day ahead so that list position 1 holds a data
        // row to click.
        if (fragment.scheduleData.length() == 0) {
            fragment.getView().findViewById(R.id.header_next).performClick();
            TestSupport.waitFor(() -> !list.isRefreshing());
        }
        View poster = fragment.getView().findViewById(R.id.schedule_poster);
        assertEquals(View.VISIBLE, poster.getVisibility());
        poster.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(BaseApplication.getConfig("schedule").getString("link"), next.getDataString());

        // List position 1 is the first data row, which matches scheduleData index 0.
        list.performItemClick(null, 1, 1);
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResourceShowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(fragment.scheduleData.getJSONObject(0).getString("id"), next.getStringExtra("resourceId"));
    }
}
