/*
 * Handles the refresh reply for the favorites list. On status 1 it replaces the fragment's
 * favCount and resourceList with the reply's data and resets page to 1. On any other status it
 * shows the info text in an alert. The loading dialog and the pull-to-refresh end whatever the
 * status is.
 */
package com.dranoro.zimuzu.home;

import org.json.JSONObject;

import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.util.AppHelper;
import com.dranoro.zimuzu.log.ResponseLogger;
import org.lcsky.LoadingDialogUtils;

class FavoriteListCallback implements JsonCallback {
    FavoriteListCallback(ResourceListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        ResponseLogger.log(jsonObject);
        int status = AppHelper.getIntOrZero(jsonObject, "status");
        if (status == 1) {
            JSONObject dataObject = AppHelper.getJsonObject(jsonObject, "data");
            // favCount takes the "count" field, which the count row shows as its text.
            this.owner.favCount = AppHelper.getStringOrEmpty(dataObject, "count");
            // The new list replaces the old one outright, unlike LoadMoreCallback, which merges.
            this.owner.resourceList = AppHelper.getJsonArray(dataObject, "list");
            this.owner.listAdapter.notifyDataSetChanged();
            this.owner.page = 1;
        } else {
            AppHelper.showAlert(this.owner.getActivity(), AppHelper.getWarningTitle(), AppHelper.getStringOrEmpty(jsonObject, "info"));
        }

        // These calls run on both branches, so a failed refresh still closes the dialog and the
        // refresh indicator.
        LoadingDialogUtils.dismiss(this.owner.getActivity());
        this.owner.listView.onRefreshComplete();
    }

    final ResourceListFragment owner;
}
