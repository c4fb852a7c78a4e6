/*
 * Fallback callback for a failed search request. It only shows a long "network is poor" toast and
 * leaves the activity's state untouched.
 */
package com.dranoro.zimuzu.activity;

import android.widget.Toast;

import com.dranoro.zimuzu.api.JsonCallback;

import org.json.JSONObject;

class SearchErrorCallback implements JsonCallback {
    final SearchActivity activity;

    SearchErrorCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject resp) {
        Toast.makeText(this.activity, "网络不给力", Toast.LENGTH_LONG).show();
    }
}
