/*
 * Loads the first page of comments for a subtitle and handles status 4002 by turning the comment
 * input off. After each response it ends the pull-to-refresh state and closes the loading dialog.
 */
package com.dranoro.zimuzu.activity;

import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.log.ResponseLogger;
import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONObject;

import org.lcsky.LoadingDialogUtils;

class SubtitleCommentsCallback implements JsonCallback {
    final SubtitleShowActivity activity;

    SubtitleCommentsCallback(SubtitleShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject resp) {
        if (AppHelper.getIntOrZero(resp, "status") == 1) {
            JSONObject data = AppHelper.getJsonObject(resp, "data");
            // commentsClosed is reset here, so reopened comments are picked up on the next
            // successful load.
            this.activity.commentsClosed = false;
            // commentCount is taken from the data's count field.
            this.activity.commentCount = AppHelper.getStringOrEmpty(data, "count");
            this.activity.comments = AppHelper.getJsonArray(data, "list");
            ResponseLogger.log(this.activity.comments);
            this.activity.commentAdapter.notifyDataSetChanged();
            this.activity.commentListView.onRefreshComplete();
            // page restarts at 1. SubtitleMoreCommentsCallback adds one each time it appends a
            // further page.
            this.activity.page = 1;
        } else {
            // status 4002: comments are closed for this subtitle
            if (AppHelper.getIntOrZero(resp, "status") == 4002) {
                this.activity.commentInput.setHint("评论已关闭");
                this.activity.commentInput.setClickable(false);
                this.activity.commentsClosed = true;
                // onRefreshComplete runs on every branch, so the list's loading state always ends.
                this.activity.commentListView.onRefreshComplete();
            } else {
                // Other failure statuses keep the current comments and show the server's info
                // text.
                AppHelper.showAlert(this.activity.context, AppHelper.getWarningTitle(), AppHelper.getStringOrEmpty(resp, "info"));
                this.activity.commentListView.onRefreshComplete();
            }
        }
        // Dismissed after every branch, so the dialog never outlives the request.
        LoadingDialogUtils.dismiss(this.activity.context);
    }
}
