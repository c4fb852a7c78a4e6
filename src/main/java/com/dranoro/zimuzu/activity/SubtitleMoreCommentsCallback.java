/*
 * Appends a further page of comments. On status 1 with rows, it merges them into
 * activity.comments, refreshes the adapter and advances page by one.
 */
package com.dranoro.zimuzu.activity;

import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONArray;
import org.json.JSONObject;

class SubtitleMoreCommentsCallback implements JsonCallback {
    final SubtitleShowActivity activity;

    SubtitleMoreCommentsCallback(SubtitleShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject resp) {
        if (AppHelper.getIntOrZero(resp, "status") == 1) {
            JSONArray array = AppHelper.getJsonArray(AppHelper.getJsonObject(resp, "data"), "list");
            // An empty list leaves both comments and page unchanged; only the footer's loading
            // state is ended.
            if (array.length() > 0) {
                this.activity.comments = AppHelper.mergeArrays(this.activity.comments, array);
                this.activity.commentAdapter.notifyDataSetChanged();
                this.activity.page = this.activity.page + 1;
            }
            // onLoadComplete runs on both branches so the footer never stays in its loading state.
            this.activity.commentListView.onLoadComplete();
        } else {
            // A failed page keeps the loaded comments, shows the server's info text and still ends
            // the footer loading.
            AppHelper.showAlert(this.activity.context, AppHelper.getWarningTitle(), AppHelper.getStringOrEmpty(resp, "info"));
            this.activity.commentListView.onLoadComplete();
        }
    }
}
