/*
 * Forwards the list's load event to FeedListFragment.loadNextPage and keeps nothing but the
 * fragment reference.
 */
package com.dranoro.zimuzu.feed;

import com.dranoro.zimuzu.view.OnLoadListener;

class FeedLoadListener implements OnLoadListener {
    final FeedListFragment fragment;

    FeedLoadListener(final FeedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoad() {
        fragment.loadNextPage();
    }
}
