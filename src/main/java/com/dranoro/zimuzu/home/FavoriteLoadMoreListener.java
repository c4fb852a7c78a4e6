/*
 * Forwards the favourites list's load-more event to ResourceListFragment.loadNextPage; owner is
 * its only state.
 */
package com.dranoro.zimuzu.home;

import com.dranoro.zimuzu.view.OnLoadListener;

class FavoriteLoadMoreListener implements OnLoadListener {
    FavoriteLoadMoreListener(ResourceListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoad() {
        this.owner.loadNextPage();
    }

    final ResourceListFragment owner;
}
