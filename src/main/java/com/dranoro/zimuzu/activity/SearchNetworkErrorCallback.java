/*
 * Error callback for search loading. It hides the activity's loading view before showing the
 * "network is poor" toast, so the spinner does not stay on screen after a failed request.
 */
package com.dranoro.zimuzu.activity;

import android.widget.Toast;

import com.dranoro.zimuzu.api.JsonCallback;

import org.json.JSONObject;

class SearchNetworkErrorCallback implements JsonCallback {
    final SearchActivity activity;

    SearchNetworkErrorCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject resp) {
        this.activity.loadingView.hide();
        Toast.makeText(activity, "网络不给力", Toast.LENGTH_LONG).show();
    }
}
