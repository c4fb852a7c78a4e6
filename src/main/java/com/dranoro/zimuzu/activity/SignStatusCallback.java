/*
 * Handles the check-in status reply. On status 1 it fills the streak text, the group name and the
 * check-in button from data. On any other status it shows the reply's info in an alert. In both
 * cases it then dismisses the loading dialog.
 */
package com.dranoro.zimuzu.activity;

import android.text.Html;

import com.dranoro.zimuzu.R;
import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.util.AppHelper;
import com.dranoro.zimuzu.log.ResponseLogger;

import org.json.JSONArray;
import org.json.JSONObject;
import org.lcsky.LoadingDialogUtils;

class SignStatusCallback implements JsonCallback
{
    final UserSignActivity activity;

    SignStatusCallback(UserSignActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json)
    {
        ResponseLogger.log(json);
        int status = AppHelper.getIntOrZero(json, "status");
        if (status == 1)
        {
            JSONObject data = AppHelper.getJsonObject(json, "data");
            // The two counts are wrapped in font tags so that Html.fromHtml renders them in the
            // highlight colour.
            String info = "已经连续签到<font color='#FBBB52'>" + AppHelper.getStringOrEmpty(data, "sign_times") + "</font>天, 距离下次升级还需<font color='#FBBB52'>" + AppHelper.getStringOrEmpty(data, "need_day") + "</font>天";
            this.activity.signCountText.setText(Html.fromHtml(info));
            this.activity.userNameText.setText(AppHelper.getStringOrEmpty(data, "group_name"));
            JSONArray lastSignInfoList = AppHelper.getJsonArray(data, "last_sign");
            // An empty last_sign list means there is no earlier check-in, so the button offers
            // check-in.
            if (lastSignInfoList.length() == 0)
            {
                this.activity.signButton.setText("今日签到");
            }
            else
            {
                String lastSignInTimeStampStr = AppHelper.getStringAt(lastSignInfoList, 0);
                // parseInt needs the first entry to be a decimal string within int range. The
                // result is compared with AppHelper.getTodayStartTimestamp in the same unit, and a
                // value at or after that start counts as checked in today.
                int lastSignInTimeStamp = Integer.parseInt(lastSignInTimeStampStr);
                int todayStartTimeStamp = AppHelper.getTodayStartTimestamp();
                if (lastSignInTimeStamp >= todayStartTimeStamp)
                {
                    this.activity.signButton.setText("今日已签到");
                    // Once today's check-in is seen, the button is made unclickable and restyled,
                    // so a tap no longer reaches its click handler.
                    this.activity.signButton.setClickable(false);
                    this.activity.signButton.setBackgroundResource(R.drawable.base_primary_color_button_shape);
                }
                else
                {
                    this.activity.signButton.setText("今日签到");
                }
            }
        }
        else
        {
            AppHelper.showAlert(this.activity, "签到失败", AppHelper.getStringOrEmpty(json, "info"));
        }

        LoadingDialogUtils.dismiss(this.activity);
    }
}
