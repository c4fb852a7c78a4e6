/*
 * Forwards the list's load-more event to MovieReviewFragment.loadNextPage, which requests the page
 * after pageNumber.
 */
package com.dranoro.zimuzu.feed;

import com.dranoro.zimuzu.view.OnLoadListener;

class MovieReviewLoadListener implements OnLoadListener {
    final MovieReviewFragment fragment;

    MovieReviewLoadListener(MovieReviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoad() {
        fragment.loadNextPage();
    }
}
