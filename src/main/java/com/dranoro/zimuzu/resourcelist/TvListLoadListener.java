/*
 * Forwards each load-more event from the list view to TvListFragment.loadMore and keeps no state
 * of its own.
 */
package com.dranoro.zimuzu.resourcelist;

import com.dranoro.zimuzu.view.OnLoadListener;

class TvListLoadListener implements OnLoadListener {
    final TvListFragment fragment;
    TvListLoadListener(TvListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoad() {
        fragment.loadMore();
    }
}
