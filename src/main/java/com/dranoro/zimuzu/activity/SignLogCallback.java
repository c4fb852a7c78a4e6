/*
 * Logs the reply through ResponseLogger and then dismisses the check-in activity's loading dialog.
 * No field of the response is read.
 */
package com.dranoro.zimuzu.activity;

import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.log.ResponseLogger;

import org.json.JSONObject;
import org.lcsky.LoadingDialogUtils;

class SignLogCallback implements JsonCallback
{
    final UserSignActivity activity;

    SignLogCallback(UserSignActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json)
    {
        ResponseLogger.log(json);
        LoadingDialogUtils.dismiss(this.activity);
    }
}
