// Stand-in for the outside calendar library's month view
// (com.tyczj.extendedcalendarview.ExtendedCalendarView): a title row with previous/next month
// buttons over a grid of the month's days (weeks start on Sunday). Tapping a day calls the
// OnDayClickListener's onDayClicked(...) with a Day holding that day's year, month and day.
package com.tyczj.extendedcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

public class ExtendedCalendarView extends LinearLayout {
    private final Calendar month = Calendar.getInstance();
    private final TextView title;
    private final GridView grid;
    private final DayAdapter adapter = new DayAdapter();
    private OnDayClickListener listener;

    public interface OnDayClickListener {
        void onDayClicked(AdapterView<?> adapter, View view, int position, long id, Day day);
    }

    public ExtendedCalendarView(Context context) {
        this(context, null);
    }

    public ExtendedCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        month.set(Calendar.DAY_OF_MONTH, 1);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button previous = new Button(context);
        previous.setText("<");
        previous.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                previousMonth();
            }
        });
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        Button next = new Button(context);
        next.setText(">");
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                nextMonth();
            }
        });
        bar.addView(previous, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        bar.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(next, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        grid = new GridView(context);
        grid.setNumColumns(7);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Day day = adapter.getItem(position);
                if (day != null && listener != null) {
                    listener.onDayClicked(parent, view, position, id, day);
                }
            }
        });
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        showMonth();
    }

    public void setOnDayClickListener(OnDayClickListener listener) {
        this.listener = listener;
    }

    public void previousMonth() {
        month.add(Calendar.MONTH, -1);
        showMonth();
    }

    public void nextMonth() {
        month.add(Calendar.MONTH, 1);
        showMonth();
    }

    private void showMonth() {
        title.setText(String.format("%04d-%02d", month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1));
        adapter.notifyDataSetChanged();
    }

    private class DayAdapter extends BaseAdapter {
        private int leading() {
            return month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        }

        @Override
        public int getCount() {
            return leading() + month.getActualMaximum(Calendar.DAY_OF_MONTH);
        }

        /** The day in that cell, or null for the blank cells before the 1st. */
        @Override
        public Day getItem(int position) {
            int day = position - leading() + 1;
            if (day < 1) {
                return null;
            }
            // Each Day made here holds only a date; the library's Day also carries the events
            // stored for that date and the cells show them, but this stub loads and draws no
            // events.
            return new Day(month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1, day);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean isEnabled(int position) {
            return getItem(position) != null;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setMinHeight((int) (40 * parent.getResources().getDisplayMetrics().density));
            Day day = getItem(position);
            cell.setText(day == null ? "" : String.valueOf(day.getDay()));
            Calendar today = Calendar.getInstance();
            boolean isToday = day != null && day.getYear() == today.get(Calendar.YEAR)
                    && day.getMonth() == today.get(Calendar.MONTH) + 1 && day.getDay() == today.get(Calendar.DAY_OF_MONTH);
            cell.setTextColor(isToday ? Color.RED : Color.BLACK);
            return cell;
        }
    }
}
