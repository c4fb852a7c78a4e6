/*
 * Handles a day tap in the schedule calendar popup. It logs the tapped day and stores its
 * formatted date as the fragment's current date. Then it reloads that day's schedule and closes
 * the popup.
 */
package com.dranoro.zimuzu.home;

import android.view.View;
import android.widget.AdapterView;

import com.dranoro.zimuzu.log.ResponseLogger;
import com.dranoro.zimuzu.util.AppHelper;

class CalendarDayClickListener implements com.tyczj.extendedcalendarview.ExtendedCalendarView.OnDayClickListener {
    final ScheduleFragment fragment;

    CalendarDayClickListener(ScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDayClicked(AdapterView parent, View view, int position, long id, com.tyczj.extendedcalendarview.Day day) {
        ResponseLogger.log(day);
        // loadSchedule reads currentDate, so the date must be stored before the reload.
        fragment.currentDate = AppHelper.formatDate(day);
        fragment.loadSchedule();
        fragment.calendarPopup.dismiss();
    }
}
