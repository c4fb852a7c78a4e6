/*
 * Handles the first-page response for NewsListFragment. Status 1 replaces items with the
 * response's data and resets the shared page counter. Any other status shows the info text as an
 * alert and keeps the old rows.
 */
package com.dranoro.zimuzu.feed;

import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.log.ResponseLogger;
import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONObject;

class NewsFirstPageCallback implements JsonCallback {
    final NewsListFragment fragment;

    NewsFirstPageCallback(NewsListFragment frag) {
        fragment = frag;
    }

    @Override
    public void onSuccess(JSONObject json) {
        ResponseLogger.log(json);
        if (AppHelper.getIntOrZero(json, "status") == 1) {
            fragment.items = AppHelper.getJsonArray(json, "data");
            fragment.adapter.notifyDataSetChanged();
            fragment.listView.onRefreshComplete();
            // Resetting to 1 makes the next load-more request ask for page 2.
            NewsListFragment.currentPage = 1;
        } else {
            AppHelper.showAlert(
                    fragment.getActivity(),
                    AppHelper.getWarningTitle(),
                    AppHelper.getStringOrEmpty(json, "info"));
        }
        // Reached on both branches, so a refused refresh still stops the indicator.
        fragment.listView.onRefreshComplete();
    }
}
