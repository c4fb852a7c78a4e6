package com.dranoro.zimuzu.resourcelist;

import com.dranoro.zimuzu.view.OnRefreshListener;

/**
 * Pull-to-refresh reloads page 1, replacing the current list.
 */
class TvRefreshListener2 implements OnRefreshListener {
    final TvListFragment fragment;
    TvRefreshListener2(TvListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadFirstPage();
    }
}
