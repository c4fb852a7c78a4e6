/*
 * Handles the reply to a comment submission. A status of 1 clears the input, shows a short toast
 * and posts a TextHolder naming ResourceShowActivity on the default EventBus. Any other status
 * shows the response's info text in an alert.
 */
package com.dranoro.zimuzu.activity;

import android.widget.Toast;

import de.greenrobot.event.EventBus;

import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.model.TextHolder;
import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONObject;

class CommentSubmitCallback implements JsonCallback {
    final NewCommentActivity activity;

    CommentSubmitCallback(NewCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject responseJson) {
        int status = AppHelper.getIntOrZero(responseJson, "status");
        if (status == 1) {
            this.activity.contentEditText.setText("");
            Toast.makeText(activity.context, "评论成功!", Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new TextHolder("ResourceShowActivity"));
        } else {
            AppHelper.showAlert(this.activity.context, AppHelper.getWarningTitle(), AppHelper.getStringOrEmpty(responseJson, "info"));
        }
        // Reset on both branches, so a rejected submission also lets the user submit again.
        activity.submitting = false;
    }
}
