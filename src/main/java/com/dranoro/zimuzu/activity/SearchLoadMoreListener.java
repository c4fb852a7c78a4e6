/*
 * Passes the list's load-more event straight to SearchActivity.loadMore and keeps no state besides
 * the activity.
 */
package com.dranoro.zimuzu.activity;

import com.dranoro.zimuzu.view.OnLoadListener;

class SearchLoadMoreListener implements OnLoadListener {
    final SearchActivity activity;

    SearchLoadMoreListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoad() {
        this.activity.loadMore();
    }
}
