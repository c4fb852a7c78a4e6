/*
 * Opens the detail screen for a tapped search result. It reads the row's JSON from
 * activity.results and chooses the target activity from activity.searchType. The list has a header
 * row, so results are indexed at position minus one; tapping position 1 reads results[0].
 */
package com.dranoro.zimuzu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONObject;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    SearchItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // the list has a header row, so positions are shifted by one
        JSONObject item = AppHelper.getJsonObjectAt(this.activity.results, position - 1);

        // searchType 0 opens a resource, 1 opens a subtitle, and any other value opens a news
        // item. Each screen reads its id from the item's "itemid" field.
        if (this.activity.searchType == 0) {
            Intent intent = new Intent(this.activity, ResourceShowActivity.class);
            intent.putExtra("resourceId", AppHelper.getStringOrEmpty(item, "itemid"));
            this.activity.startActivity(intent);
        } else if (this.activity.searchType == 1) {
            Intent intent = new Intent(this.activity, SubtitleShowActivity.class);
            intent.setClass(this.activity, SubtitleShowActivity.class);
            intent.putExtra("resourceId", AppHelper.getStringOrEmpty(item, "resourceid"));
            intent.putExtra("resourceChannel", AppHelper.getStringOrEmpty(item, "resourceChannel"));
            intent.putExtra("episode", AppHelper.getStringOrEmpty(item, "episode"));
            intent.putExtra("season", AppHelper.getStringOrEmpty(item, "season"));
            intent.putExtra("subtitleId", AppHelper.getStringOrEmpty(item, "itemid"));
            intent.putExtra("subtitleName", AppHelper.getStringOrEmpty(item, "title"));

            // An intent extra cannot hold a JSONObject, so the "ways" object travels as JSON text
            // and the receiving activity has to parse it back.
            intent.putExtra("ways", AppHelper.getJsonObject(item, "ways").toString());
            this.activity.startActivity(intent);
        } else {
            Intent intent = new Intent(this.activity, NewsShowActivity.class);
            intent.putExtra("newsId", AppHelper.getStringOrEmpty(item, "itemid"));
            this.activity.startActivity(intent);
        }
    }
}
