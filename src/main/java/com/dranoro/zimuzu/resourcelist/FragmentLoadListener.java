/*
 * Turns the list's load-more event into ResourceAllFragment.loadNextPage, using the fragment
 * passed in at construction.
 */
package com.dranoro.zimuzu.resourcelist;

import com.dranoro.zimuzu.view.OnLoadListener;

class FragmentLoadListener implements OnLoadListener {

    final ResourceAllFragment fragment;

    FragmentLoadListener(ResourceAllFragment allResFragment) {
        this.fragment = allResFragment;
    }

    @Override
    public void onLoad() {
        fragment.loadNextPage();
    }
}
