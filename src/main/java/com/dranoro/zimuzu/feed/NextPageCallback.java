/*
 * Handles a load-more response for FeedListFragment. On status 1 with a non-empty data array it
 * merges the rows onto the end of items and increments the static currentPage. Any other status
 * shows the info text in an alert, and the load-more indicator ends in all cases.
 */
package com.dranoro.zimuzu.feed;

import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.log.ResponseLogger;
import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONObject;

class NextPageCallback implements JsonCallback {
    final FeedListFragment fragment;

    NextPageCallback(FeedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject data) {
        ResponseLogger.log(data);
        if (AppHelper.getIntOrZero(data, "status") == 1) {
            final var rows = AppHelper.getJsonArray(data, "data");
            if (rows.length() > 0) {
                fragment.items = AppHelper.mergeArrays(
                        fragment.items, rows);
                fragment.adapter.notifyDataSetChanged();
                // Counts only non-empty responses, e.g. currentPage 4 becomes 5 after rows are
                // merged, while an empty page leaves it at 4.
                FeedListFragment.currentPage++;
            }
        } else {
            AppHelper.showAlert(fragment.getActivity(),
                    AppHelper.getWarningTitle(),
                    AppHelper.getStringOrEmpty(data, "info"));
        }
        fragment.listView.onLoadComplete();
    }
}
