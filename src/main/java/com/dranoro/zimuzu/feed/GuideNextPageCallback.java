/*
 * Success handler for GuideNewsFragment.loadNextPage. On status 1 it appends the returned data
 * array to newsList through mergeArrays and advances pageNumber; otherwise it alerts with the info
 * text, and the load-more indicator ends in both cases.
 */
package com.dranoro.zimuzu.feed;

import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.log.ResponseLogger;
import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONObject;

class GuideNextPageCallback implements JsonCallback {
    final GuideNewsFragment fragment;

    GuideNextPageCallback(GuideNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject data) {
        ResponseLogger.log(data);
        if (AppHelper.getIntOrZero(data, "status") == 1) {
            final var items = AppHelper.getJsonArray(data, "data");
            // pageNumber moves only when rows arrive, e.g. an empty page 3 leaves it at 2, so the
            // next load asks for page 3 again.
            if (items.length() > 0) {
                fragment.newsList = AppHelper.mergeArrays(
                        fragment.newsList, items);
                fragment.adapter.notifyDataSetChanged();
                GuideNewsFragment.pageNumber++;
            }
        } else {
            AppHelper.showAlert(fragment.getActivity(),
                    AppHelper.getWarningTitle(),
                    AppHelper.getStringOrEmpty(data, "info"));
        }
        fragment.listView.onLoadComplete();
    }
}
