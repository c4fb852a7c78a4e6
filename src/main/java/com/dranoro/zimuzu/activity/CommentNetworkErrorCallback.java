/*
 * JSON callback that, when invoked, clears NewCommentActivity's submitting flag and then shows a
 * long toast with a fixed message on the activity's context.
 */
package com.dranoro.zimuzu.activity;

import android.widget.Toast;

import com.dranoro.zimuzu.api.JsonCallback;

import org.json.JSONObject;

class CommentNetworkErrorCallback implements JsonCallback {
    final NewCommentActivity activity;

    CommentNetworkErrorCallback(NewCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject responseJson) {
        this.activity.submitting = false;
        Toast.makeText(activity.context, "网络不给力", Toast.LENGTH_LONG).show();
    }
}
