/*
 * Opens SubtitleShowActivity for a tapped subtitle row, passing that row's "id" as the
 * "subtitleId" extra.
 */
package com.dranoro.zimuzu.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dranoro.zimuzu.activity.SubtitleShowActivity;
import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONObject;

class SubtitleItemClickListener implements AdapterView.OnItemClickListener {

	final SubtitleFragment fragment;

	SubtitleItemClickListener(SubtitleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View v,
			int position, long id) {
		// List position 1 is the first subtitle, because the list has a leading row that is not in
		// subtitleList.
		JSONObject subtitle = AppHelper.getJsonObjectAt(
				fragment.subtitleList, position - 1);

		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), SubtitleShowActivity.class);
		intent.putExtra("subtitleId", AppHelper.getStringOrEmpty(subtitle, "id"));
		fragment.startActivity(intent);
	}
}
