/*
 * Handles a next-page reply. On status 1, a non-empty data array is merged into newsList, the
 * adapter is refreshed and the static page counter advances. Other statuses show an alert with the
 * reply's info.
 */
package com.dranoro.zimuzu.feed;

import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.log.ResponseLogger;
import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONArray;
import org.json.JSONObject;

class MovieReviewAppendCallback implements JsonCallback {
    final MovieReviewFragment fragment;

    MovieReviewAppendCallback(MovieReviewFragment frag) {
        fragment = frag;
    }

    @Override
    public void onSuccess(JSONObject json) {
        ResponseLogger.log(json);
        if (AppHelper.getIntOrZero(json, "status") == 1) {
            JSONArray rows = AppHelper.getJsonArray(json, "data");
            if (rows.length() > 0) {
                fragment.newsList = AppHelper.mergeArrays(fragment.newsList, rows);
                fragment.adapter.notifyDataSetChanged();
                // pageNumber is static, so every MovieReviewFragment instance shares it. An empty
                // page does not advance it.
                MovieReviewFragment.pageNumber++;
            }
        } else {
            AppHelper.showAlert(
                    fragment.getActivity(),
                    AppHelper.getWarningTitle(),
                    AppHelper.getStringOrEmpty(json, "info"));
        }
        // This runs on every path, so the list's loading state always ends.
        fragment.listView.onLoadComplete();
    }
}
