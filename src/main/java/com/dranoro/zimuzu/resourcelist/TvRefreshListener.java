/*
 * Turns a pull-to-refresh gesture into a fresh page-1 request.
 */
package com.dranoro.zimuzu.resourcelist;

import com.dranoro.zimuzu.view.OnRefreshListener;

/**
 * 下拉刷新回调
 */
class TvRefreshListener implements OnRefreshListener {

    final ResourceTvFragment fragment;

    TvRefreshListener(ResourceTvFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // This replaces the list rather than appending, since TvFirstPageCallback swaps in the new
        // list and resets currentPage.
        fragment.loadFirstPage();
    }
}
