/*
 * Reacts to taps in NewsListFragment's list. It looks up the tapped row in the fragment's items
 * array as it stands at tap time and builds a NewsShowActivity intent from that row's fields.
 */
package com.dranoro.zimuzu.feed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dranoro.zimuzu.activity.NewsShowActivity;
import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONObject;

/**
 * Opens NewsShowActivity for the tapped row, passing the row's fields as string extras.
 */
class NewsItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Supplies both the items array and the activity used as the intent's context and launcher.
     */
    final NewsListFragment fragment;

    NewsItemClickListener(NewsListFragment frag) {
        fragment = frag;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The list has one header row, so position 1 maps to items[0].
        JSONObject news = AppHelper.getJsonObjectAt(fragment.items, position - 1);
        // getActivity() serves both as the intent's context here and, below, as the component that
        // starts the activity.
        Intent intent = new Intent(fragment.getActivity(), NewsShowActivity.class);
        // Every field goes through getStringOrEmpty, so a key missing from the row yields that
        // helper's fallback string instead of a JSON exception.
        intent.putExtra("newsId", AppHelper.getStringOrEmpty(news, "id"));
        intent.putExtra("shareTitle", AppHelper.getStringOrEmpty(news, "share_title"));
        intent.putExtra("shareContent", AppHelper.getStringOrEmpty(news, "share_content"));
        intent.putExtra("shareImageUrl", AppHelper.getStringOrEmpty(news, "share_image"));
        intent.putExtra("shareUrl", AppHelper.getStringOrEmpty(news, "share_url"));
        intent.putExtra("newsUrl", AppHelper.getStringOrEmpty(news, "url"));
        // newsKind is the fixed string "News" whatever the row contains.
        intent.putExtra("newsKind", "News");
        // comment_count is sent as a string extra, read with the same helper as the text fields.
        intent.putExtra("commentCount", AppHelper.getStringOrEmpty(news, "comment_count"));
        fragment.getActivity().startActivity(intent);
    }
}
