/*
 * Sends the list's load-more event to SubtitleFragment.loadMoreSubtitles.
 */
package com.dranoro.zimuzu.home;

import com.dranoro.zimuzu.view.OnLoadListener;

class SubtitleLoadMoreListener implements OnLoadListener {

	final SubtitleFragment fragment;

	SubtitleLoadMoreListener(SubtitleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoad() {
		fragment.loadMoreSubtitles();
	}

}
