/*
 * Handles a first-page reply for MovieListFragment. On status 1 it replaces resourceList with
 * data.list, redraws, scrolls to the top and resets pageNumber to 1. Any other status shows the
 * reply's info text in an alert.
 */
package com.dranoro.zimuzu.resourcelist;

import org.json.JSONObject;

import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.log.ResponseLogger;
import com.dranoro.zimuzu.util.AppHelper;

/**
 * 第一页的回调
 */
class MovieFirstPageCallback implements JsonCallback {

    final MovieListFragment fragment;

    MovieFirstPageCallback(MovieListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject response) {
        ResponseLogger.log(response);
        int statusCode = AppHelper.getIntOrZero(response, "status");
        if (statusCode == 1) {
            JSONObject data = AppHelper.getJsonObject(response, "data");
            fragment.listView.onRefreshComplete();
            // Replaces instead of merging, so rows of earlier pages are dropped.
            fragment.resourceList = AppHelper.getJsonArray(data, "list");
            fragment.adapter.notifyDataSetChanged();
            fragment.listView.setSelection(0);
            fragment.pageNumber = 1;
        } else {
            AppHelper.showAlert(fragment.getActivity(), AppHelper.getWarningTitle(),
                    AppHelper.getStringOrEmpty(response, "info"));
        }
        // Reached on both branches, so a rejected reply also ends the refresh.
        fragment.listView.onRefreshComplete();
    }
}
