package com.dranoro.zimuzu.home;

import com.dranoro.zimuzu.view.OnRefreshListener;

/**
 * Retry from the list's error state reloads all home data.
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
