/*
 * Shows the TV schedule for one date held as a string in currentDate. onCreateView sets it to
 * today. The previous and next header buttons step it by a day, and a day tapped in the calendar
 * popup replaces it through CalendarDayClickListener. Each change goes through loadSchedule, which
 * updates the header date and weekday and requests the schedule with that date as both start and
 * end. Replies go to ResourceLoadCallback or ResourceErrorCallback, both built with this fragment.
 * A poster from the app's "schedule" config may be shown above the list.
 */
package com.dranoro.zimuzu.home;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tyczj.extendedcalendarview.ExtendedCalendarView;
import com.dranoro.zimuzu.BaseApplication;
import com.dranoro.zimuzu.R;
import com.dranoro.zimuzu.common.DisplayUtil;
import com.dranoro.zimuzu.api.ApiClient;
import com.dranoro.zimuzu.api.ApiPaths;
import com.dranoro.zimuzu.util.AppHelper;
import com.dranoro.zimuzu.view.CustomListView;

import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScheduleFragment extends BaseFragment implements View.OnClickListener {
    /**
     * onHiddenChanged reloads only while this is empty.
     */
    JSONArray scheduleData = new JSONArray();
    ResourceAdapter scheduleAdapter;
    CustomListView scheduleList;

    private TextView dateText, weekText;
    private ImageView posterImage;

    private LinearLayout popupLayout;
    PopupWindow calendarPopup;
    private ExtendedCalendarView calendarView;

    /**
     * The same string is shown in the header, used to work out the weekday and sent as the
     * request's date range.
     */
    String currentDate;
    View rootView;

    /**
     * Starts the list's refresh state before the request is sent.
     */
    final void loadSchedule() {
        scheduleList.startRefresh();

        dateText.setText(currentDate);
        weekText.setText(AppHelper.getWeekdayName(currentDate));

        // Start and end are the same date, so exactly one day is requested.
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("start", currentDate);
        params.put("end", currentDate);

        ApiClient.getInstance().getWithCommon(ApiPaths.tvSchedule(), params,
                new ResourceLoadCallback(this),
                new ResourceErrorCallback(this));
    }

    /**
     * Builds a new full-width, 350 dp PopupWindow at the window's top-left on each call.
     * popupLayout is reused, so the calendar and its day listener carry over between openings.
     */
    private void showCalendarPopup() {
        calendarPopup = new PopupWindow(popupLayout, AppHelper.getScreenWidth(getActivity()), DisplayUtil.dipToPx(getActivity(), 350));
        calendarPopup.setAnimationStyle(R.style.AnimationPopup);
        calendarPopup.setFocusable(true);
        calendarPopup.setOutsideTouchable(true);
        calendarPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        calendarPopup.showAtLocation(rootView, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Needs initViews first, because calendarView and scheduleList are looked up there.
     */
    public void bindClickListeners() {
        rootView.findViewById(R.id.header_info).setOnClickListener(this);
        rootView.findViewById(R.id.header_next).setOnClickListener(this);
        rootView.findViewById(R.id.header_previous).setOnClickListener(this);

        calendarView.setOnDayClickListener(new CalendarDayClickListener(this));

        scheduleList.setOnItemClickListener(new ResourceItemClickListener(this));
    }

    public void initViews(View view) {
        dateText = (TextView) view.findViewById(R.id.header_date);
        weekText = (TextView) view.findViewById(R.id.header_weekday);

        // The calendar is found in the popup layout, not in the page, so popupLayout must be
        // inflated before this runs.
        calendarView = (ExtendedCalendarView) popupLayout.findViewById(R.id.calendar);

        scheduleList = (CustomListView) view.findViewById(R.id.schedule_listview);
        scheduleAdapter = new ResourceAdapter(this);
        scheduleList.setAdapter(scheduleAdapter);

        posterImage = (ImageView) view.findViewById(R.id.schedule_poster);
        // The poster keeps a 1020:216 aspect ratio at full screen width. With 1080 px: 1080 × 216
        // / 1020 = 228 after integer division. Multiplying before dividing keeps the integer
        // result close.
        LinearLayout.LayoutParams posterParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppHelper.getScreenWidth(getActivity()) * 216 / 1020);
        posterParams.gravity = Gravity.BOTTOM;
        posterImage.setLayoutParams(posterParams);
        JSONObject scheduleConfig = BaseApplication.getConfig("schedule");
        // With no "schedule" config, the poster keeps the visibility set in the layout.
        if (scheduleConfig != null) {
            String posterUrl = AppHelper.getStringOrEmpty(scheduleConfig, "pic");
            // A null or empty picture URL hides the poster.
            if (posterUrl == null || posterUrl.equals("")) {
                posterImage.setVisibility(View.GONE);
            } else {
                posterImage.setVisibility(View.VISIBLE);
                AppHelper.displayImage(posterImage, posterUrl);
                posterImage.setOnClickListener(new PosterClickListener(this, scheduleConfig));
            }
        }
    }

    public void initDate() {
        currentDate = AppHelper.getTodayDate();
        loadSchedule();
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_info:
                showCalendarPopup();
                break;
            case R.id.header_next:
                // AppHelper shifts the date string by one day, and the schedule reloads for the
                // new date.
                currentDate = AppHelper.getNextDate(currentDate);
                loadSchedule();
                break;
            case R.id.header_previous:
                currentDate = AppHelper.getPreviousDate(currentDate);
                loadSchedule();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.main_schedule, container, false);
        // Inflated first because initViews looks up the calendar inside it.
        popupLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.main_schedule_popup, null);

        initViews(rootView);
        bindClickListeners();
        // Runs last, since loadSchedule needs the header texts and the list from initViews.
        initDate();

        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A non-empty schedule is kept as is when the fragment is shown again.
        if (!hidden && scheduleData.length() == 0) {
            loadSchedule();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
