package com.dranoro.zimuzu.home;

import android.widget.Toast;

import org.json.JSONObject;

import com.dranoro.zimuzu.api.JsonCallback;
import org.lcsky.LoadingDialogUtils;

class NetworkErrorCallback implements JsonCallback {
    NetworkErrorCallback(ResourceListFragment owner) {
        this.owner = owner;
    }

    /**
     * The body is not read; this closes the loading dialog and the pull-to-refresh and shows a network error toast.
     */
    @Override
    public void onSuccess(JSONObject jsonObject) {
        LoadingDialogUtils.dismiss(owner.getActivity());
        owner.listView.onRefreshComplete();
        Toast.makeText(this.owner.getActivity(), "网络不给力", Toast.LENGTH_LONG).show();
    }

    final ResourceListFragment owner;
}
