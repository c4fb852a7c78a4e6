/*
 * Appends a next-page TV response to the fragment's list on status 1 and advances currentPage. On
 * any other status it shows the response's info text in an alert.
 */
package com.dranoro.zimuzu.resourcelist;

import org.json.JSONArray;
import org.json.JSONObject;

import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.log.ResponseLogger;
import com.dranoro.zimuzu.util.AppHelper;

/**
 * 下一页响应回调
 */
class TvNextPageCallback implements JsonCallback {

    final ResourceTvFragment fragment;

    TvNextPageCallback(ResourceTvFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject response) {
        ResponseLogger.log(response);
        int statusCode = AppHelper.getIntOrZero(response, "status");
        if (statusCode == 1) {
            JSONObject data = AppHelper.getJsonObject(response, "data");
            JSONArray resources = AppHelper.getJsonArray(data, "list");
            // An empty page leaves the list and counter unchanged, so the next load asks for the
            // same page again.
            if (resources.length() > 0) {
                fragment.resourceList = AppHelper.mergeArrays(fragment.resourceList, resources);
                fragment.adapter.notifyDataSetChanged();
                // Advanced only after a non-empty page is merged, so the counter matches the last
                // page appended.
                fragment.currentPage++;
            }
        } else {
            AppHelper.showAlert(fragment.getActivity(), AppHelper.getWarningTitle(),
                    AppHelper.getStringOrEmpty(response, "info"));
        }
        // Ends the load-more state on every path through this method.
        fragment.listView.onLoadComplete();
    }
}
