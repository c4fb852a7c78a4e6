/*
 * Forwards the list's load-more event to GuideNewsFragment.loadNextPage, which requests the page
 * after pageNumber.
 */
package com.dranoro.zimuzu.feed;

import com.dranoro.zimuzu.view.OnLoadListener;

class GuideLoadListener implements OnLoadListener {
    final GuideNewsFragment fragment;

    GuideLoadListener(GuideNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoad() {
        fragment.loadNextPage();
    }
}
