/*
 * Runs when a TvListFragment list request fails: it ends the pull-to-refresh state and shows a
 * long toast, leaving resourceList unchanged.
 */
package com.dranoro.zimuzu.resourcelist;

import android.widget.Toast;

import com.dranoro.zimuzu.api.JsonCallback;

import org.json.JSONObject;

class TvListErrorCallback implements JsonCallback {
    final TvListFragment fragment;
    TvListErrorCallback(TvListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject object) {
        fragment.listView.onRefreshComplete();
        Toast.makeText(fragment.getActivity(), "网络不给力", Toast.LENGTH_LONG).show();
    }
}
