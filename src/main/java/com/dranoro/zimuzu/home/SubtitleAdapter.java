/*
 * Renders SubtitleFragment's subtitleList as rows showing a poster, Chinese and English names,
 * language, format, source and a relative update time. Row views are created once and reused
 * through a holder stored in the view's tag, so each later bind only looks up the JSON and sets
 * text. The adapter reads fragment.subtitleList on every call, so the refresh and load callbacks
 * only swap or merge that field and then call notifyDataSetChanged.
 */
package com.dranoro.zimuzu.home;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranoro.zimuzu.R;
import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONObject;

class SubtitleAdapter extends BaseAdapter {
	final SubtitleFragment fragment;

	public SubtitleAdapter(SubtitleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		// A null subtitleList counts as zero rows instead of failing.
		return fragment.subtitleList == null ? 0
				: fragment.subtitleList.length();
	}

	@Override
	public Object getItem(int position) {
		return AppHelper.getJsonObjectAt(fragment.subtitleList, position);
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
	public View getView(int position, View convertView, ViewGroup items) {

		View view = convertView;
		SubtitleViewHolder holder;
		// The first inflation caches every child view in a SubtitleViewHolder kept as the row's
		// tag; recycled rows take it back from the tag.
		if (view == null) {
			view = LayoutInflater.from(fragment.getActivity()).inflate(
					R.layout.list_subtitle_item, null);
			holder = new SubtitleViewHolder();
			holder.poster = (ImageView) view.findViewById(R.id.image);
			holder.cnNameText = (TextView) view.findViewById(R.id.cnname);
			holder.enNameText = (TextView) view.findViewById(R.id.enname);
			holder.languageText = (TextView) view.findViewById(R.id.langKind);
			holder.formatText = (TextView) view.findViewById(R.id.formatKind);
			holder.segmentText = (TextView) view
					.findViewById(R.id.segmentCount);
			holder.updateTimeText = (TextView) view
					.findViewById(R.id.timeStamp);
			view.setTag(holder);
		} else {
			holder = (SubtitleViewHolder) view.getTag();
		}

		JSONObject subtitle =  (JSONObject) getItem(position);

		// The poster comes from the nested resource_info object, while the text fields come from
		// the subtitle object itself.
		JSONObject resource = AppHelper
				.getJsonObject(subtitle, "resource_info");

		String photoUrl = AppHelper.getStringOrEmpty(resource, "poster_b");
		if (photoUrl != null && !photoUrl.equals("")) {
			AppHelper.displayImage(holder.poster, photoUrl,
					R.drawable.placeholder_poster);
		} else {
			holder.poster.setImageResource(R.drawable.placeholder_poster);
		}

		holder.cnNameText.setText(AppHelper
				.getStringOrEmpty(subtitle, "cnname"));
		holder.enNameText.setText(AppHelper
				.getStringOrEmpty(subtitle, "enname"));
		// Language, format and source each get a fixed Chinese label in front of the raw value.
		holder.languageText.setText("语种: "
				+ AppHelper.getStringOrEmpty(subtitle, "lang"));
		holder.formatText.setText("格式: "
				+ AppHelper.getStringOrEmpty(subtitle, "format"));
		holder.segmentText.setText("片源: "
				+ AppHelper.getStringOrEmpty(subtitle, "segment"));
		holder.formatText.setText("格式:"+AppHelper.getStringOrEmpty(subtitle, "format") );
		String timeStr = AppHelper.getStringOrEmpty(subtitle, "dateline");

		// Two coloured font spans, one for the label and one for the relative time, are turned
		// into styled text by Html.fromHtml.
		String timeInfo = "<font color='#B5BBC2'>更新于: </font><font color='#FB7852'>"
				+ AppHelper.formatRelativeTime(timeStr) + "</font>";
		holder.updateTimeText.setText(Html.fromHtml(timeInfo));

		return view;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}
}
