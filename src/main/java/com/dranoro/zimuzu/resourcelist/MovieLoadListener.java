/*
 * Forwards each onLoad event from the list view straight to MovieListFragment.loadMore and keeps
 * no state of its own.
 */
package com.dranoro.zimuzu.resourcelist;

import com.dranoro.zimuzu.view.OnLoadListener;

/**
 * list列表滑到底部自动加载下一页
 */
class MovieLoadListener implements OnLoadListener {

    final MovieListFragment fragment;

    MovieLoadListener(MovieListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoad() {
        fragment.loadMore();
    }
}
