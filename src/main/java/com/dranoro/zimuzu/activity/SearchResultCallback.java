/*
 * Handles a "load more" search page. On status 1 it appends the returned list to activity.results,
 * advances page and refreshes the adapter. Otherwise it shows the server's info text in an alert.
 */
package com.dranoro.zimuzu.activity;

import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.log.ResponseLogger;
import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONArray;
import org.json.JSONObject;

class SearchResultCallback implements JsonCallback {
    final SearchActivity activity;

    SearchResultCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject resp) {
        ResponseLogger.log(resp);

        if (AppHelper.getIntOrZero(resp, "status") == 1) {
            JSONArray array = AppHelper.getJsonArray(AppHelper.getJsonObject(resp, "data"), "list");
            ResponseLogger.log(this.activity.results);
            // Merging happens only when results already has rows. If the current list is empty,
            // the fetched page is dropped and page stays put; each page that is merged raises page
            // by exactly one.
            if (this.activity.results.length() > 0) {
                this.activity.results = AppHelper.mergeArrays(this.activity.results, array);
                this.activity.page = this.activity.page + 1;
                this.activity.adapter.notifyDataSetChanged();
            }
        } else {
            AppHelper.showAlert(this.activity, AppHelper.getWarningTitle(), AppHelper.getStringOrEmpty(resp, "info"));
        }
        // Runs on both branches, so the loading view is hidden whether the page loaded or an alert
        // appeared.
        this.activity.loadingView.hide();
    }
}
