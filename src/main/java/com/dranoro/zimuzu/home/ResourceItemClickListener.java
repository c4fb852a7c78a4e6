/*
 * Opens ResourceShowActivity for a tapped schedule row, passing that row's "id" value as the
 * "resourceId" extra.
 */
package com.dranoro.zimuzu.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dranoro.zimuzu.activity.ResourceShowActivity;
import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONObject;

class ResourceItemClickListener implements AdapterView.OnItemClickListener {

	final ScheduleFragment fragment;

	ResourceItemClickListener(ScheduleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View v,
			int position, long id) {
		// The list has a leading row not backed by scheduleData, so list position 1 maps to index
		// 0.
		JSONObject resource = AppHelper
				.getJsonObjectAt(fragment.scheduleData, position - 1);
		Intent i = new Intent();
		i.setClass(fragment.getActivity(), ResourceShowActivity.class);
		i.putExtra("resourceId",
				AppHelper.getStringOrEmpty(resource, "id"));
		fragment.startActivity(i);

	}
}
