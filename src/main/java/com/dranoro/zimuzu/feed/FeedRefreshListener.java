/*
 * Bridges the list's refresh listener interface to FeedListFragment, holding nothing but the
 * fragment it was built with.
 */
package com.dranoro.zimuzu.feed;

import com.dranoro.zimuzu.view.OnRefreshListener;

/**
 * Pull-to-refresh reloads page one through the fragment.
 */
class FeedRefreshListener implements OnRefreshListener {
    final FeedListFragment fragment;

    FeedRefreshListener(final FeedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadFirstPage();
    }
}
