/*
 * Forwards the list's load-more event to NewsListFragment.loadNextPage, which requests the page
 * after currentPage.
 */
package com.dranoro.zimuzu.feed;

import com.dranoro.zimuzu.view.OnLoadListener;

class NewsLoadMoreListener implements OnLoadListener {
    final NewsListFragment fragment;

    NewsLoadMoreListener(NewsListFragment frag) {
        fragment = frag;
    }

    @Override
    public void onLoad() {
        fragment.loadNextPage();
    }
}
