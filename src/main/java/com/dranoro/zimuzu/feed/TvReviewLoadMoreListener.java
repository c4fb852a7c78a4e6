/*
 * Forwards the list's load-more event to TvReviewListFragment.loadNextPage, which requests the
 * page after currentPage.
 */
package com.dranoro.zimuzu.feed;

import com.dranoro.zimuzu.view.OnLoadListener;

class TvReviewLoadMoreListener implements OnLoadListener {
    final TvReviewListFragment fragment;

    TvReviewLoadMoreListener(TvReviewListFragment frag) {
        fragment = frag;
    }

    @Override
    public void onLoad() {
        fragment.loadNextPage();
    }
}
