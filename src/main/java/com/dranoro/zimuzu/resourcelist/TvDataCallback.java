/*
 * Handles the first-page response for TvListFragment. Status 1 replaces the whole list with
 * data.list, redraws it, scrolls back to the top and resets the shared page counter. Any other
 * status shows the response's info text in a warning alert.
 */
package com.dranoro.zimuzu.resourcelist;

import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.util.AppHelper;
import com.dranoro.zimuzu.log.ResponseLogger;

import org.json.JSONObject;

class TvDataCallback implements JsonCallback {
    final TvListFragment fragment;
    TvDataCallback(TvListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject object) {
        ResponseLogger.log(object);
        int status = AppHelper.getIntOrZero(object, "status");

        if (status == 1) {
            JSONObject data = AppHelper.getJsonObject(object, "data");
            fragment.listView.onRefreshComplete();
            fragment.resourceList = AppHelper.getJsonArray(data, "list");
            fragment.adapter.notifyDataSetChanged();
            fragment.listView.setSelection(0);
            // Reset to 1 so that the next loadMore requests page 2.
            TvListFragment.pageNumber = 1;
        } else {
            String info = AppHelper.getStringOrEmpty(object, "info");
            AppHelper.showAlert(fragment.getActivity(), AppHelper.getWarningTitle(), info);
        }

        // Ends the refresh indicator on the alert path as well.
        fragment.listView.onRefreshComplete();
    }
}
