/*
 * Handles the reply to a check-in request. Status 1 shows the server's "info" in a message dialog
 * and calls the activity's loadData to refresh the screen. Any other status shows the same field
 * in a failure alert.
 */
package com.dranoro.zimuzu.activity;

import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONObject;

class SignConfirmCallback implements JsonCallback
{
    final UserSignActivity activity;

    SignConfirmCallback(UserSignActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json)
    {
        int status = AppHelper.getIntOrZero(json, "status");
        if (status == 1)
        {
            // 签到成功
            AppHelper.showMessageDialog(this.activity, AppHelper.getStringOrEmpty(json, "info"), "确认");
            // The screen is reloaded only after a successful check-in.
            this.activity.loadData();
        }
        else
        {
            // 签到失败
            AppHelper.showAlert(this.activity, "签到失败", AppHelper.getStringOrEmpty(json, "info"));
        }
    }
}
