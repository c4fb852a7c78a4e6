/*
 * Handles a load-more reply. On status 1 it appends the returned list to the fragment's
 * resourceList and refreshes the adapter; otherwise it shows the info text in an alert. The list
 * view's loading state ends in either case.
 */
package com.dranoro.zimuzu.home;

import org.json.JSONArray;
import org.json.JSONObject;

import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.util.AppHelper;
import com.dranoro.zimuzu.log.ResponseLogger;

class LoadMoreCallback implements JsonCallback {
    LoadMoreCallback(ResourceListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        ResponseLogger.log(jsonObject);
        int status = AppHelper.getIntOrZero(jsonObject, "status");
        if (status == 1) {
            JSONObject dataObject = AppHelper.getJsonObject(jsonObject, "data");
            JSONArray resourceArray = AppHelper.getJsonArray(dataObject, "list");
            // An empty page leaves resourceList and page unchanged, so page counts only the pages
            // that added items.
            if (resourceArray.length() > 0) {
                this.owner.resourceList = AppHelper.mergeArrays(this.owner.resourceList, resourceArray);
                this.owner.listAdapter.notifyDataSetChanged();
                // FavoriteListCallback resets page to 1 on refresh; here it grows by one for each
                // merged page.
                this.owner.page += 1;
            }
        } else {
            AppHelper.showAlert(this.owner.getActivity(), AppHelper.getWarningTitle(), AppHelper.getStringOrEmpty(jsonObject, "info"));
        }
        this.owner.listView.onLoadComplete();
    }

    final ResourceListFragment owner;
}
