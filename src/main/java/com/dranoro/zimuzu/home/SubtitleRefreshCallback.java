/*
 * Handles a refresh reply: when status is 1 it replaces subtitleList with the "list" array,
 * redraws and resets currentPage to 1 so load-more continues from page 2; any other status shows
 * the reply's "info" text in an alert and keeps the old list.
 */
package com.dranoro.zimuzu.home;

import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONArray;
import org.json.JSONObject;

class SubtitleRefreshCallback implements JsonCallback {
	final SubtitleFragment fragment;

	SubtitleRefreshCallback(SubtitleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(JSONObject json) {
		int status = AppHelper.getIntOrZero(json, "status");
		if (status == 1) {
			JSONObject data = AppHelper.getJsonObject(json, "data");
			JSONArray list = AppHelper.getJsonArray(data, "list");
			fragment.subtitleList = list;
			fragment.subtitleAdapter.notifyDataSetChanged();
			fragment.currentPage = 1;
		} else {
			AppHelper.showAlert(fragment.getActivity(),
					AppHelper.getWarningTitle(),
					AppHelper.getStringOrEmpty(json, "info"));
		}
		// The refresh state is ended on both paths.
		fragment.listView.onRefreshComplete();
	}
}
