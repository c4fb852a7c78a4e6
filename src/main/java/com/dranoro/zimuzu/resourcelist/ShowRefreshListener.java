/*
 * Turns the list's pull-to-refresh event into ShowListFragment.loadFirstPage, which reloads page 1
 * and resets pageNumber on success.
 */
package com.dranoro.zimuzu.resourcelist;

import com.dranoro.zimuzu.view.OnRefreshListener;

class ShowRefreshListener implements OnRefreshListener {

    final ShowListFragment fragment;

    ShowRefreshListener(ShowListFragment tvResFragment) {
        this.fragment = tvResFragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadFirstPage();
    }
}
