/*
 * Opens NewsShowActivity for a tapped movie review row, reading the item from
 * MovieReviewFragment.newsList at click time and copying its JSON fields into intent extras.
 * Because of the header offset, a tap on position 0 would ask for index -1.
 */
package com.dranoro.zimuzu.feed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dranoro.zimuzu.activity.NewsShowActivity;
import com.dranoro.zimuzu.util.AppHelper;

/**
 * Opens NewsShowActivity with the tapped item's id, share fields, url and comment count.
 * newsKind is always "News".
 */
class MovieReviewItemClickListener implements AdapterView.OnItemClickListener {
    final MovieReviewFragment fragment;

    MovieReviewItemClickListener(final MovieReviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
        // The list has one header row, so position 1 opens newsList[0].
        final var newsItem = AppHelper.getJsonObjectAt(
                fragment.newsList,
                position - 1);
        final Intent newsIntent = new Intent(
                fragment.getActivity(), NewsShowActivity.class);
        // Extra names differ from the JSON keys, e.g. share_url becomes shareUrl and url becomes
        // newsUrl; the receiving activity reads the camel-case names.
        newsIntent.putExtra("newsId",
                AppHelper.getStringOrEmpty(newsItem, "id"));
        newsIntent.putExtra("shareTitle",
                AppHelper.getStringOrEmpty(newsItem, "share_title"));
        newsIntent.putExtra("shareContent",
                AppHelper.getStringOrEmpty(newsItem, "share_content"));
        newsIntent.putExtra("shareImageUrl",
                AppHelper.getStringOrEmpty(newsItem, "share_image"));
        newsIntent.putExtra("shareUrl",
                AppHelper.getStringOrEmpty(newsItem, "share_url"));
        newsIntent.putExtra("newsUrl",
                AppHelper.getStringOrEmpty(newsItem, "url"));
        newsIntent.putExtra("newsKind", "News");
        // comment_count is passed as the string getStringOrEmpty returns, not converted to a
        // number.
        newsIntent.putExtra("commentCount",
                AppHelper.getStringOrEmpty(newsItem, "comment_count"));
        // The same fragment activity that built the intent starts it.
        fragment.getActivity().startActivity(newsIntent);
    }
}
