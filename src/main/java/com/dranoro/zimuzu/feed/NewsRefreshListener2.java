package com.dranoro.zimuzu.feed;

import com.dranoro.zimuzu.view.OnRefreshListener;

/**
 * Pull-to-refresh reloads page one through the fragment.
 */
class NewsRefreshListener2 implements OnRefreshListener {
    final FeedListFragment fragment;

    NewsRefreshListener2(final FeedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadFirstPage();
    }
}
