/*
 * Hands the list view's refresh callback to the owning TvListFragment, which does all the loading;
 * this listener keeps no state of its own.
 */
package com.dranoro.zimuzu.resourcelist;

import com.dranoro.zimuzu.view.OnRefreshListener;

/**
 * Pull-to-refresh reloads page 1, replacing the current list.
 */
class TvListRefreshListener implements OnRefreshListener {
    final TvListFragment fragment;
    TvListRefreshListener(TvListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadFirstPage();
    }
}
