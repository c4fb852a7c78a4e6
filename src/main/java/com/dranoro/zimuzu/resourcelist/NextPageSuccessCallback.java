/*
 * Appends a later page to ShowListFragment after a loadMore request. On status 1 it merges
 * data.list onto dataArray, redraws and bumps the static pageNumber. Any other status shows the
 * server's info text in an alert, and the load-more state ends either way.
 */
package com.dranoro.zimuzu.resourcelist;

import org.json.JSONArray;
import org.json.JSONObject;

import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.util.AppHelper;
import com.dranoro.zimuzu.log.ResponseLogger;

class NextPageSuccessCallback implements JsonCallback {

    final ShowListFragment fragment;

    NextPageSuccessCallback(ShowListFragment tvResFragment) {
        this.fragment = tvResFragment;
    }

    @Override
    public void onSuccess(JSONObject obj) {
        ResponseLogger.log(obj);
        int errCode = AppHelper.getIntOrZero(obj, "status");
        if (errCode == 1) {
            JSONObject dataObj = AppHelper.getJsonObject(obj, "data");

            // 增加资源条目
            JSONArray list = AppHelper.getJsonArray(dataObj, "list");
            // An empty page keeps pageNumber as it is, so the next loadMore repeats that page.
            if (list.length() > 0) {
                fragment.dataArray = AppHelper.mergeArrays(fragment.dataArray, list);
                fragment.adapter.notifyDataSetChanged();
                // Keeps pageNumber equal to the last page merged. After page 2 arrives it is 2, so
                // loadMore next asks for 3.
                ShowListFragment.pageNumber++;
            }
        } else {
            // 后台返回错误信息
            String errMessage = AppHelper.getStringOrEmpty(obj, "info");
            AppHelper.showAlert(fragment.getActivity(), AppHelper.getWarningTitle(), errMessage);
        }
        fragment.listView.onLoadComplete();
    }
}
