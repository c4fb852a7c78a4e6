/*
 * Forwards each pull-to-refresh event from the list view to MovieListFragment.loadFirstPage and
 * keeps no state of its own.
 */
package com.dranoro.zimuzu.resourcelist;

import com.dranoro.zimuzu.view.OnRefreshListener;

/**
 * listView下拉刷新回调
 */
class MovieRefreshListener implements OnRefreshListener {

    final MovieListFragment fragment;

    MovieRefreshListener(MovieListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadFirstPage();
    }
}
