/*
 * Serves as the error handler for NewsListFragment first-page requests. It logs the response and
 * stops the refresh indicator, keeping whatever rows were already shown.
 */
package com.dranoro.zimuzu.feed;

import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.log.ResponseLogger;

import org.json.JSONObject;

class NewsFirstPageErrorCallback implements JsonCallback {
    final NewsListFragment fragment;

    NewsFirstPageErrorCallback(NewsListFragment frag) {
        fragment = frag;
    }

    @Override
    public void onSuccess(JSONObject json) {
        ResponseLogger.log(json);
        fragment.listView.onRefreshComplete();
    }
}
