/*
 * Maps the list's pull-to-refresh event to ResourceAllFragment.loadFirstPage, so every refresh
 * reloads from page one.
 */
package com.dranoro.zimuzu.resourcelist;

import com.dranoro.zimuzu.view.OnRefreshListener;

class FragmentRefreshListener implements OnRefreshListener {

    final ResourceAllFragment fragment;

    FragmentRefreshListener(ResourceAllFragment allResFragment) {
        this.fragment = allResFragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadFirstPage();
    }
}
