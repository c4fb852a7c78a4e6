package com.dranoro.zimuzu.resourcelist;

import com.dranoro.zimuzu.view.OnLoadListener;

/**
 * Reaching the end of the list appends the next page through loadMore.
 */
class TvLoadListener2 implements OnLoadListener {
    final TvListFragment fragment;
    TvLoadListener2(TvListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoad() {
        fragment.loadMore();
    }
}
