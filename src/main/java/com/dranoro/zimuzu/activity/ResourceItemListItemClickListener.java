/*
 * Opens the detail screen for a tapped item. It copies the item's id, name, format, size and
 * dateline from the activity's items array into intent extras, along with a computed
 * season/episode label.
 */
package com.dranoro.zimuzu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONObject;

class ResourceItemListItemClickListener implements AdapterView.OnItemClickListener {

    final ResourceItemListActivity activity;

    ResourceItemListItemClickListener(ResourceItemListActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // the list has a header row, so list positions are shifted by one
        JSONObject item = AppHelper.getJsonObjectAt(this.activity.items, position - 1);

        Intent intent = new Intent();
        intent.setClass(this.activity.context, ResourceItemShowActivity.class);
        intent.putExtra("id", AppHelper.getStringOrEmpty(item, "id"));
        // The item's "name" travels under the key "linkName", not "name".
        intent.putExtra("linkName", AppHelper.getStringOrEmpty(item, "name"));
        intent.putExtra("format", AppHelper.getStringOrEmpty(item, "format"));
        intent.putExtra("size", AppHelper.getStringOrEmpty(item, "size"));
        intent.putExtra("dateline", AppHelper.getStringOrEmpty(item, "dateline"));

        String season = AppHelper.getStringOrEmpty(item, "season");
        String episode = AppHelper.getStringOrEmpty(item, "episode");

        String seasonEpisode = "";
        // These label rules match the adapter's rows, so the detail screen shows the same text as
        // the list; change both together. For season "1" and episode "3", the extra is the type
        // name for "1" followed by 第3集.
        if (season == null || season.equals("")) {
            seasonEpisode = "第"+episode+"集";
        } else {
            if (episode == null || episode.equals("")) {
                seasonEpisode = AppHelper.getResourceTypeName(season);
            } else {
                seasonEpisode = AppHelper.getResourceTypeName(season)+"第"+episode+"集";
            }
        }
        intent.putExtra("season", seasonEpisode);

        this.activity.startActivity(intent);
    }
}
