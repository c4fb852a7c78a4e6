/*
 * Connects pull-to-refresh on the movie review list to MovieReviewFragment.loadFirstPage, which
 * reloads page 1 and replaces newsList.
 */
package com.dranoro.zimuzu.feed;

import com.dranoro.zimuzu.view.OnRefreshListener;

class MovieReviewRefreshListener implements OnRefreshListener {
    final MovieReviewFragment fragment;

    MovieReviewRefreshListener(MovieReviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadFirstPage();
    }
}
