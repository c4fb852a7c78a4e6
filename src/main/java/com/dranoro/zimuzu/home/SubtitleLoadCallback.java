/*
 * Handles a load-more reply: when status is 1 and the "list" array is non-empty, it appends the
 * items to subtitleList, redraws and advances currentPage; any other status shows the reply's
 * "info" text in an alert.
 */
package com.dranoro.zimuzu.home;

import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONArray;
import org.json.JSONObject;

class SubtitleLoadCallback implements JsonCallback {
	final SubtitleFragment fragment;
	SubtitleLoadCallback(SubtitleFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onSuccess(JSONObject json) {
		int status = AppHelper.getIntOrZero(json, "status");
		if (status == 1) {
			JSONObject data = AppHelper.getJsonObject(json, "data");
			JSONArray list = AppHelper.getJsonArray(data, "list");
			// An empty page changes nothing, so currentPage stays on the last page that actually
			// returned items.
			if (list.length() > 0) {
				fragment.subtitleList = AppHelper.mergeArrays(fragment.subtitleList, list);
				fragment.subtitleAdapter.notifyDataSetChanged();
				fragment.currentPage++;
			}
		} else {
			AppHelper.showAlert(fragment.getActivity(),
					AppHelper.getWarningTitle(),
					AppHelper.getStringOrEmpty(json, "info"));
		}
		// The loading state is ended on every path, including an empty page or a failed status.
		fragment.listView.onLoadComplete();
	}
}
