/*
 * Failure callback for the comments screen. It ignores the JSON it receives, dismisses the
 * activity's loading dialog and shows a long toast that reports a poor network.
 */
package com.dranoro.zimuzu.activity;

import android.widget.Toast;

import com.dranoro.zimuzu.api.JsonCallback;

import org.json.JSONObject;
import org.lcsky.LoadingDialogUtils;

class CommentsErrorCallback implements JsonCallback
{
    final CommentsActivity activity;

    CommentsErrorCallback(CommentsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json)
    {
        LoadingDialogUtils.dismiss(activity.context);
        Toast.makeText(activity.context, "网络不给力", Toast.LENGTH_LONG).show();
    }
}
