/*
 * Error handler for the schedule request: it ends the list's refresh state and shows a long toast,
 * ignoring its JSON argument.
 */
package com.dranoro.zimuzu.home;

import android.widget.Toast;

import com.dranoro.zimuzu.api.JsonCallback;

import org.json.JSONObject;

class ResourceErrorCallback implements JsonCallback {
	final ScheduleFragment fragment;

	ResourceErrorCallback(ScheduleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(JSONObject json) {
		fragment.scheduleList.onRefreshComplete();
		Toast.makeText(fragment.getActivity(), "网络不给力", Toast.LENGTH_LONG).show();

	}
}
