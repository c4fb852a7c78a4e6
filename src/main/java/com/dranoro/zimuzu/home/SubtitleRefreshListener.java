/*
 * Sends the list's pull-to-refresh event to SubtitleFragment.refreshSubtitles.
 */
package com.dranoro.zimuzu.home;

import com.dranoro.zimuzu.view.OnRefreshListener;

class SubtitleRefreshListener implements OnRefreshListener {

	final SubtitleFragment fragment;

	SubtitleRefreshListener(SubtitleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.refreshSubtitles();
	}

}
