/*
 * Feeds ScheduleFragment's scheduleData array into a list with one row layout: each row shows
 * Chinese and English names, a label derived from the season value, the episode number and a
 * poster. The adapter keeps no copy of its own and reads fragment.scheduleData on every call, so
 * ResourceLoadCallback replacing that field and calling notifyDataSetChanged is enough to redraw
 * the list.
 */
package com.dranoro.zimuzu.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranoro.zimuzu.R;
import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONObject;

class ResourceAdapter extends BaseAdapter {

	final ScheduleFragment fragment;

	public ResourceAdapter(ScheduleFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Views are looked up with findViewById on every bind, because this adapter keeps no view
	 * holder.
	 */
	private void bindItem(View view, int position) {
		JSONObject res = AppHelper.getJsonObjectAt(fragment.scheduleData,
				position);
		TextView cnnameText = (TextView) view.findViewById(R.id.resourceCnname);
		cnnameText.setText(AppHelper.getStringOrEmpty(res, "cnname"));
		TextView ennameText = (TextView) view.findViewById(R.id.resourceEnname);
		ennameText.setText(AppHelper.getStringOrEmpty(res, "enname"));
		TextView typeText = (TextView) view.findViewById(R.id.contentCountLine);
		typeText.setText(AppHelper.getResourceTypeName(AppHelper
				.getStringOrEmpty(res, "season")));
		TextView timeText = (TextView) view.findViewById(R.id.time);
		// The episode value is wrapped in the "第…集" pattern, so "3" is shown as 第3集.
		timeText.setText("第"+AppHelper.getStringOrEmpty(res, "episode")+"集");
		ImageView poster = (ImageView) view.findViewById(R.id.image);
		AppHelper.displayImage(poster, AppHelper.getStringOrEmpty(res, "poster_b"));
	}
	
	
	@Override
	public int getCount() {
		return fragment.scheduleData.length();
	}

	@Override
	public Object getItem(int position) {
		return AppHelper.getJsonObjectAt(fragment.scheduleData, position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup group) {
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(group.getContext());
			// Passing the parent with attachToRoot false gives the row layout params from the list
			// without adding it to the list.
			view=inflater.inflate(R.layout.list_resource_item, group, false);
		}
		bindItem(view, position);
		return view;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}
}
