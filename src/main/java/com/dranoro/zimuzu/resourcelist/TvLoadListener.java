/*
 * Forwards the list view's load-more event to the fragment's loadNextPage.
 */
package com.dranoro.zimuzu.resourcelist;

import com.dranoro.zimuzu.view.OnLoadListener;

/**
 * 加载下一页回调
 */
class TvLoadListener implements OnLoadListener {

    final ResourceTvFragment fragment;

    TvLoadListener(ResourceTvFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoad() {
        // Page counting is left to TvNextPageCallback.
        fragment.loadNextPage();
    }
}
