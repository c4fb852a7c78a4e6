/*
 * Handles a load-more response. On status 1, a non-empty data.list is appended to resourceList
 * with AppHelper.mergeArrays and pageNumber advances; any other status shows the info text in an
 * alert.
 */
package com.dranoro.zimuzu.resourcelist;

import org.json.JSONArray;
import org.json.JSONObject;

import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.util.AppHelper;
import com.dranoro.zimuzu.log.ResponseLogger;

class TvPageCallback implements JsonCallback {
    final TvListFragment fragment;
    TvPageCallback(TvListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject object) {
        ResponseLogger.log(object);

        int status = AppHelper.getIntOrZero(object, "status");

        if (status == 1) {
            JSONObject data = AppHelper.getJsonObject(object, "data");
            JSONArray list = AppHelper.getJsonArray(data, "list");

            // An empty page leaves pageNumber unchanged, e.g. at page 3 an empty reply keeps 3,
            // and the next loadMore asks for page 4 again.
            if (list.length() > 0) {
                fragment.resourceList = AppHelper.mergeArrays(fragment.resourceList, list);
                fragment.adapter.notifyDataSetChanged();
                TvListFragment.pageNumber++;
            }
        } else {
            String info = AppHelper.getStringOrEmpty(object, "info");
            AppHelper.showAlert(this.fragment.getActivity(), AppHelper.getWarningTitle(), info);
        }

        // Reached on both status paths, so the load-more indicator stops either way.
        fragment.listView.onLoadComplete();
    }
}
