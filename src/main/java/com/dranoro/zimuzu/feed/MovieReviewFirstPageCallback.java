/*
 * Success handler for MovieReviewFragment.loadFirstPage. On status 1 it replaces newsList with the
 * response's data array and resets the static pageNumber to 1; otherwise it alerts with the info
 * text.
 */
package com.dranoro.zimuzu.feed;

import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.log.ResponseLogger;
import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONObject;

class MovieReviewFirstPageCallback implements JsonCallback {
    final MovieReviewFragment fragment;

    MovieReviewFirstPageCallback(MovieReviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject data) {
        ResponseLogger.log(data);
        if (AppHelper.getIntOrZero(data, "status") == 1) {
            fragment.newsList = AppHelper.getJsonArray(data, "data");
            fragment.adapter.notifyDataSetChanged();
            fragment.listView.onRefreshComplete();
            MovieReviewFragment.pageNumber = 1;
        } else {
            AppHelper.showAlert(fragment.getActivity(),
                    AppHelper.getWarningTitle(),
                    AppHelper.getStringOrEmpty(data, "info"));
        }
        // Runs on both branches, so the refresh indicator ends even when status is not 1.
        fragment.listView.onRefreshComplete();
    }

}
