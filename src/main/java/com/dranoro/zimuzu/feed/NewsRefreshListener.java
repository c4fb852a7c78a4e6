/*
 * Forwards pull-to-refresh to NewsListFragment.loadFirstPage, which fetches page 1 again and, on
 * status 1, replaces every row.
 */
package com.dranoro.zimuzu.feed;

import com.dranoro.zimuzu.view.OnRefreshListener;

class NewsRefreshListener implements OnRefreshListener {
    final NewsListFragment fragment;

    NewsRefreshListener(NewsListFragment frag) {
        fragment = frag;
    }

    @Override
    public void onRefresh() {
        fragment.loadFirstPage();
    }
}
