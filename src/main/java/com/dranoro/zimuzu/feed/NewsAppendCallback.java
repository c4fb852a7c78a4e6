/*
 * Handles a load-more response for NewsListFragment. With status 1 it appends the response's data
 * rows to items, refreshes the adapter and advances the shared page counter. Any other status
 * shows the response's info text in an alert.
 */
package com.dranoro.zimuzu.feed;

import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.log.ResponseLogger;
import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONArray;
import org.json.JSONObject;

class NewsAppendCallback implements JsonCallback {
    final NewsListFragment fragment;

    NewsAppendCallback(NewsListFragment frag) {
        fragment = frag;
    }

    @Override
    public void onSuccess(JSONObject json) {
        ResponseLogger.log(json);
        if (AppHelper.getIntOrZero(json, "status") == 1) {
            JSONArray rows = AppHelper.getJsonArray(json, "data");
            // An empty page leaves items and currentPage unchanged, so the next load-more asks for
            // that same page again.
            if (rows.length() > 0) {
                fragment.items = AppHelper.mergeArrays(fragment.items, rows);
                fragment.adapter.notifyDataSetChanged();
                ++NewsListFragment.currentPage;
            }
        } else {
            AppHelper.showAlert(
                    fragment.getActivity(),
                    AppHelper.getWarningTitle(),
                    AppHelper.getStringOrEmpty(json, "info"));
        }
        // Runs after both branches, so the list's loading state ends whether the page was accepted
        // or refused.
        fragment.listView.onLoadComplete();
    }
}
