/*
 * Applies a home-data reply to the fragment. Status 1 replaces the banner, top, feature and recent
 * arrays from the "data" object and refreshes the list adapter. Any other status shows the reply's
 * "info" text in a warning alert.
 */
package com.dranoro.zimuzu.home;

import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONObject;

class HomeDataCallback implements JsonCallback {
        final HomeFragment fragment;

    HomeDataCallback(HomeFragment homeFragment) {
                fragment = homeFragment;
        }

    @Override
    public void onSuccess(JSONObject jsonobject) {
        if (AppHelper.getIntOrZero(jsonobject, "status") == 1) {
            JSONObject data = AppHelper.getJsonObject(jsonobject, "data");
            fragment.bannerList = AppHelper.getJsonArray(data, "focus_list");
            fragment.topList = AppHelper.getJsonArray(data, "top");
            fragment.featureList = AppHelper.getJsonArray(data, "article_list");
            fragment.recentList = AppHelper.getJsonArray(data, "hot_comment");
            // Notified only after all four arrays are replaced, since FocusHomeAdapter's row count
            // and types read them together.
            fragment.adapter.notifyDataSetChanged();
                } else {
            AppHelper.showAlert(fragment.getActivity(), AppHelper.getWarningTitle(), AppHelper.getStringOrEmpty(jsonobject, "info"));
                }
        // Runs on both branches so the list leaves its refreshing state either way.
        fragment.listView.onRefreshComplete();
        }
}
