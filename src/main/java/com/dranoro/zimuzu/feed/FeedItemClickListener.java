/*
 * Opens NewsShowActivity for a tapped feed row, passing the item's id and title as the newsId and
 * newsTitle extras.
 */
package com.dranoro.zimuzu.feed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dranoro.zimuzu.activity.NewsShowActivity;
import com.dranoro.zimuzu.util.AppHelper;

class FeedItemClickListener implements
		AdapterView.OnItemClickListener {
    final FeedListFragment fragment;

    FeedItemClickListener(final FeedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
        // List positions run one ahead of the items array, so row 1 opens item 0 and row 5 opens
        // item 4.
        final var newsItem = AppHelper.getJsonObjectAt(
                fragment.items,
                position - 1);
        final Intent newsIntent = new Intent(
                fragment.getActivity(), NewsShowActivity.class);
        newsIntent.putExtra("newsId",
                AppHelper.getStringOrEmpty(newsItem, "id"));
        newsIntent.putExtra("newsTitle",
                AppHelper.getStringOrEmpty(newsItem, "title"));
        // The activity is started from the fragment's host activity, so the fragment must still be
        // attached when the tap arrives.
        fragment.getActivity().startActivity(newsIntent);
    }

}
