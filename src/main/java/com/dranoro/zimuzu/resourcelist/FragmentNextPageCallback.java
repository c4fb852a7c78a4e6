/*
 * Appends a later page to ResourceAllFragment. On status 1 it merges data.list onto resourceList
 * with AppHelper.mergeArrays, redraws and advances the static currentPage. Otherwise it shows the
 * server's info text in an alert. The load-more state ends in every case.
 */
package com.dranoro.zimuzu.resourcelist;

import org.json.JSONArray;
import org.json.JSONObject;

import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.util.AppHelper;
import com.dranoro.zimuzu.log.ResponseLogger;

class FragmentNextPageCallback implements JsonCallback {

    final ResourceAllFragment fragment;

    FragmentNextPageCallback(ResourceAllFragment allResFragment) {
        this.fragment = allResFragment;
    }

    @Override
    public void onSuccess(JSONObject obj) {
        ResponseLogger.log(obj);
        int errCode = AppHelper.getIntOrZero(obj, "status");
        if (errCode == 1) {
            JSONObject dataObj = AppHelper.getJsonObject(obj, "data");

            // 增加资源条目
            JSONArray list = AppHelper.getJsonArray(dataObj, "list");
            // An empty page leaves both resourceList and currentPage unchanged.
            if (list.length() > 0) {
                fragment.resourceList = AppHelper.mergeArrays(fragment.resourceList, list);
                fragment.adapter.notifyDataSetChanged();
                // Counts only pages that added rows. For example, currentPage 1 becomes 2 once the
                // second page has merged.
                ResourceAllFragment.currentPage++;
            }
        } else {
            // 后台返回错误信息
            String errMessage = AppHelper.getStringOrEmpty(obj, "info");
            AppHelper.showAlert(fragment.getActivity(), AppHelper.getWarningTitle(), errMessage);
        }
        // Runs after either branch, so the list leaves its loading state even on a server error.
        fragment.listView.onLoadComplete();
    }
}
