/*
 * Error handler for refresh: it ends the list's refresh state and shows a long toast, ignoring its
 * JSON argument.
 */
package com.dranoro.zimuzu.home;

import android.widget.Toast;

import com.dranoro.zimuzu.api.JsonCallback;

import org.json.JSONObject;

class SubtitleRefreshErrorCallback implements JsonCallback {
	final SubtitleFragment fragment;

	SubtitleRefreshErrorCallback(SubtitleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(JSONObject json) {
		fragment.listView.onRefreshComplete();
		Toast.makeText(fragment.getActivity(), "网络不给力", Toast.LENGTH_LONG)
				.show();

	}
}
