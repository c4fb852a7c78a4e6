/*
 * Success handler for the schedule request: when status is 1 it replaces scheduleData with the
 * array stored under fragment.currentDate inside "data" and redraws; any other status shows the
 * reply's "info" text in a warning alert.
 */
package com.dranoro.zimuzu.home;

import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONArray;
import org.json.JSONObject;

class ResourceLoadCallback implements JsonCallback {
	final ScheduleFragment fragment;

	ResourceLoadCallback(ScheduleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(JSONObject json) {
		int status = AppHelper.getIntOrZero(json, "status");
		if (status == 1) {
			JSONObject data = AppHelper.getJsonObject(json, "data");
			JSONArray list = AppHelper.getJsonArray(data, fragment.currentDate);
			fragment.scheduleData = list;
			fragment.scheduleAdapter.notifyDataSetChanged();
		} else {
			AppHelper.showAlert(fragment.getActivity(),
					AppHelper.getWarningTitle(),
					AppHelper.getStringOrEmpty(json, "info"));
		}
		// The refresh state is ended in both branches, so a failed status does not leave the list
		// stuck refreshing.
		fragment.scheduleList.onRefreshComplete();
	}
}
