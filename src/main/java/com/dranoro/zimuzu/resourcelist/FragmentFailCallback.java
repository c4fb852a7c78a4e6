/*
 * Ends the refresh state of ResourceAllFragment's list and shows a long toast warning. It does for
 * that fragment what FirstPageFailCallback does for ShowListFragment.
 */
package com.dranoro.zimuzu.resourcelist;

import android.widget.Toast;

import org.json.JSONObject;

import com.dranoro.zimuzu.api.JsonCallback;

class FragmentFailCallback implements JsonCallback {

    final ResourceAllFragment fragment;

    FragmentFailCallback(ResourceAllFragment allResFragment) {
        this.fragment = allResFragment;
    }

    @Override
    public void onSuccess(JSONObject obj) {
        fragment.listView.onRefreshComplete();
        Toast.makeText(fragment.getActivity(), "网络不给力", Toast.LENGTH_LONG).show();
    }
}
