/*
 * Connects pull-to-refresh on the guide list to GuideNewsFragment.loadFirstPage, which reloads
 * page 1 and replaces newsList.
 */
package com.dranoro.zimuzu.feed;

import com.dranoro.zimuzu.view.OnRefreshListener;

class GuideRefreshListener implements OnRefreshListener {
    final GuideNewsFragment fragment;

    GuideRefreshListener(final GuideNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadFirstPage();
    }
}
