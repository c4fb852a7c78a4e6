/*
 * Handles a next-page reply for MovieListFragment. On status 1, a non-empty data.list is appended
 * to resourceList, the adapter redraws and pageNumber advances. Other statuses show the reply's
 * info in an alert. The load-more state ends in every case.
 */
package com.dranoro.zimuzu.resourcelist;

import org.json.JSONArray;
import org.json.JSONObject;

import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.log.ResponseLogger;
import com.dranoro.zimuzu.util.AppHelper;

//下一页的回调
class MovieNextPageCallback implements JsonCallback {

    final MovieListFragment fragment;

    MovieNextPageCallback(MovieListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject response) {
        ResponseLogger.log(response);
        int statusCode = AppHelper.getIntOrZero(response, "status");
        if (statusCode == 1) {
            JSONObject data = AppHelper.getJsonObject(response, "data");
            JSONArray resources = AppHelper.getJsonArray(data, "list");
            // An empty page changes nothing, so pageNumber stays where it was.
            if (resources.length() > 0) {
                fragment.resourceList = AppHelper.mergeArrays(fragment.resourceList, resources);
                fragment.adapter.notifyDataSetChanged();
                // Counted only once rows arrive: after the first page it is 1, and a filled second
                // page makes it 2.
                fragment.pageNumber++;
            }
        } else {
            AppHelper.showAlert(fragment.getActivity(), AppHelper.getWarningTitle(),
                    AppHelper.getStringOrEmpty(response, "info"));
        }
        fragment.listView.onLoadComplete();
    }
}
