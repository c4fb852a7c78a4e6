/*
 * Turns the list's load-more event into ShowListFragment.loadMore, which requests the page after
 * pageNumber.
 */
package com.dranoro.zimuzu.resourcelist;

import com.dranoro.zimuzu.view.OnLoadListener;

class ShowLoadListener implements OnLoadListener {

    final ShowListFragment fragment;

    ShowLoadListener(ShowListFragment tvResFragment) {
        this.fragment = tvResFragment;
    }

    @Override
    public void onLoad() {
        fragment.loadMore();
    }
}
