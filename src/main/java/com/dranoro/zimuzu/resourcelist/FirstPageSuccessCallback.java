/*
 * Applies a first-page response to ShowListFragment. On status 1 it replaces the whole dataArray
 * with data.list, redraws the list, scrolls to the top and resets the shared page counter. Any
 * other status shows the server's info text in an alert.
 */
package com.dranoro.zimuzu.resourcelist;

import org.json.JSONArray;
import org.json.JSONObject;

import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.util.AppHelper;
import com.dranoro.zimuzu.log.ResponseLogger;

class FirstPageSuccessCallback implements JsonCallback {

    final ShowListFragment fragment;

    FirstPageSuccessCallback(ShowListFragment tvResFragment) {
        this.fragment = tvResFragment;
    }

    @Override
    public void onSuccess(JSONObject obj) {
        ResponseLogger.log(obj);
        // A missing status reads as 0, so such a response takes the error branch.
        int errCode = AppHelper.getIntOrZero(obj, "status");
        if (errCode == 1) {
            JSONObject dataObj = AppHelper.getJsonObject(obj, "data");
            fragment.listView.onRefreshComplete();

            // 替换资源条目
            JSONArray extraArray = AppHelper.getJsonArray(dataObj, "list");
            fragment.dataArray = extraArray;
            fragment.adapter.notifyDataSetChanged();
            fragment.listView.setSelection(0);
            // Resetting the static counter makes the next loadMore ask for page 2.
            ShowListFragment.pageNumber = 1;
        } else {
            // 后台返回错误信息
            String errMessage = AppHelper.getStringOrEmpty(obj, "info");
            AppHelper.showAlert(fragment.getActivity(), AppHelper.getWarningTitle(), errMessage);
        }
        // Runs on both branches, so the refresh state also ends after a server error.
        fragment.listView.onRefreshComplete();
    }

}
