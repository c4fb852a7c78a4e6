package com.dranoro.zimuzu.home;

import com.dranoro.zimuzu.view.OnRefreshListener;

class FavoriteRefreshListener implements OnRefreshListener {
    FavoriteRefreshListener(ResourceListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        // The list's load state is reset before the reload runs, so loading can be triggered again
        // afterwards.
        this.owner.listView.onLoadComplete();
        this.owner.loadFavoriteInfo();
    }

    final ResourceListFragment owner;
}
