package com.dranoro.zimuzu.home;

import com.dranoro.zimuzu.view.OnRefreshListener;

/**
 * Pulling the list down to refresh reloads all home data.
 */
class ReloadListener implements OnRefreshListener {
        final HomeFragment fragment;

    ReloadListener(HomeFragment homeFragment) {
                fragment = homeFragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadHomeData();
            }

}
