/*
 * Handles the second callback that ShowListFragment.loadFirstPage gives to ApiClient. It ends the
 * list's refresh state and shows a long toast warning, without touching dataArray or pageNumber.
 */
package com.dranoro.zimuzu.resourcelist;

import android.widget.Toast;

import org.json.JSONObject;

import com.dranoro.zimuzu.api.JsonCallback;

class FirstPageFailCallback implements JsonCallback {

    final ShowListFragment fragment;

    FirstPageFailCallback(ShowListFragment tvResFragment) {
        this.fragment = tvResFragment;
    }

    @Override
    public void onSuccess(JSONObject obj) {
        fragment.listView.onRefreshComplete();
        Toast.makeText(fragment.getActivity(), "网络不给力", Toast.LENGTH_LONG).show();
    }
}
