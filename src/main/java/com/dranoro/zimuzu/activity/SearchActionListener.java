package com.dranoro.zimuzu.activity;

import com.dranoro.zimuzu.view.OnLoadListener;

/**
 * Load-more trigger: each action asks the search screen for its next page.
 */
class SearchActionListener implements OnLoadListener {
    final SearchActivity activity;

    SearchActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoad() {
        this.activity.loadMore();
    }
}
