/*
 * Shows a paged subtitle list with pull-to-refresh and load-more, each page requested with a limit
 * of 16. refreshSubtitles asks for page 1 and its callback replaces the list and resets
 * currentPage to 1; loadMoreSubtitles asks for currentPage + 1 and its callback appends and
 * increments currentPage only when the page is non-empty. The first load happens in onCreateView,
 * and showing the tab again reloads only if the list is still empty. Item taps and the search
 * button open their own activities.
 */
package com.dranoro.zimuzu.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dranoro.zimuzu.R;
import com.dranoro.zimuzu.activity.SearchActivity;
import com.dranoro.zimuzu.api.ApiClient;
import com.dranoro.zimuzu.api.ApiPaths;
import com.dranoro.zimuzu.view.CustomListView;

import java.util.LinkedHashMap;

import org.json.JSONArray;

public class SubtitleFragment extends BaseFragment implements View.OnClickListener {

	private View rootView;

	/**
	 * Starts empty so the adapter and onHiddenChanged can call length() before any response.
	 */
	JSONArray subtitleList = new JSONArray();

	/**
	 * The last page loaded: after a refresh it is 1, load-more asks for page 2, and a non-empty
	 * reply makes it 2 so the next request asks for 3.
	 */
	int currentPage = 1;
	
	SubtitleAdapter subtitleAdapter;
	CustomListView listView;

	public SubtitleFragment() {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			// Shown again with data already present, the tab does not reload, so the user keeps
			// their place.
			if ( subtitleList.length()==0) {
				refreshSubtitles();
			}
		}
	}

	final void loadMoreSubtitles() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("limit", "16");
		// An empty reply leaves currentPage unchanged, so the next load-more asks for the same
		// page again.
		params.put("page", String.valueOf(currentPage + 1));
		ApiClient.getInstance().getWithCommon(ApiPaths.subtitleList(), params, new SubtitleLoadCallback(this), new SubtitleLoadErrorCallback(this));
	}

	public void setListeners() {
		rootView.findViewById(R.id.searchButton).setOnClickListener(this);
		listView.setOnItemClickListener(new SubtitleItemClickListener(this));
		listView.setOnRefreshListener(new SubtitleRefreshListener(this));
		listView.setOnLoadListener(new SubtitleLoadMoreListener(this));

	}

	public void initViews(View o) {
		listView = (CustomListView) o.findViewById(R.id.listView);
		subtitleAdapter = new SubtitleAdapter(this);
		listView.setAdapter(subtitleAdapter);
	}

	public void refreshSubtitles() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("limit", "16");
		params.put("page", "1");
		// startRefresh runs before the request so the list shows its refreshing state until a
		// callback calls onRefreshComplete.
		this.listView.startRefresh();
		ApiClient.getInstance().getWithCommon(ApiPaths.subtitleList(), params,
				new SubtitleRefreshCallback(this),
				new SubtitleRefreshErrorCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.searchButton:
			Intent intent = new Intent(getActivity(), SearchActivity.class);
			intent.putExtra("kind", "subtitle");
			startActivity(intent);
			break;

		default:
			break;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_subtitle_layout,
				container, false);
		// initViews must run first because setListeners and refreshSubtitles both use listView.
		initViews(rootView);
		setListeners();
		refreshSubtitles();
		return rootView;
	}


	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
