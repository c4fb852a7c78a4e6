/*
 * Applies a first-page response to ResourceAllFragment. On status 1 it replaces resourceList with
 * data.list, redraws, scrolls to the top and sets the static currentPage back to 1. Any other
 * status puts the server's info text in an alert.
 */
package com.dranoro.zimuzu.resourcelist;

import org.json.JSONArray;
import org.json.JSONObject;

import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.util.AppHelper;
import com.dranoro.zimuzu.log.ResponseLogger;

class FragmentFirstPageCallback implements JsonCallback {

    final ResourceAllFragment fragment;

    FragmentFirstPageCallback(ResourceAllFragment allResFragment) {
        this.fragment = allResFragment;
    }

    @Override
    public void onSuccess(JSONObject obj) {
        ResponseLogger.log(obj);
        // An absent status counts as 0 and so is treated as an error.
        int errCode = AppHelper.getIntOrZero(obj, "status");
        if (errCode == 1) {
            JSONObject dataObj = AppHelper.getJsonObject(obj, "data");
            fragment.listView.onRefreshComplete();

            // 替换资源条目
            JSONArray extraArray = AppHelper.getJsonArray(dataObj, "list");
            fragment.resourceList = extraArray;
            fragment.adapter.notifyDataSetChanged();
            fragment.listView.setSelection(0);
            // Static, so every ResourceAllFragment instance sees this reset.
            ResourceAllFragment.currentPage = 1;
        } else {
            // 后台返回错误信息
            String errMessage = AppHelper.getStringOrEmpty(obj, "info");
            AppHelper.showAlert(fragment.getActivity(), AppHelper.getWarningTitle(), errMessage);
        }
        // Reached on both branches, so the refresh state ends even when the server reports an
        // error.
        fragment.listView.onRefreshComplete();
    }

}
