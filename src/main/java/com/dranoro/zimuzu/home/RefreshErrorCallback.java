/*
 * Ends the pull-to-refresh state of the fragment's list and shows a long toast; the JSON it
 * receives is not read.
 */
package com.dranoro.zimuzu.home;

import android.widget.Toast;

import com.dranoro.zimuzu.api.JsonCallback;

import org.json.JSONObject;

class RefreshErrorCallback implements JsonCallback {
        final HomeFragment fragment;

    RefreshErrorCallback(HomeFragment homeFragment) {
                fragment = homeFragment;
    }

    @Override
    public void onSuccess(JSONObject jsonobject) {
        fragment.listView.onRefreshComplete();
        // The fragment's activity is the toast context, and the text is fixed.
        Toast toast = Toast.makeText(fragment.getActivity(), "\u7F51\u7EDC\u4E0D\u7ED9\u529B", Toast.LENGTH_LONG);
                toast.show();
            }
}
