/*
 * Click listener for one resource row. On click it opens ResourceItemShowActivity, filling the
 * intent from the row's JSON item. Missing fields become empty strings through
 * AppHelper.getStringOrEmpty.
 */
package com.dranoro.zimuzu.activity;

import android.content.Intent;
import android.view.View;

import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONObject;

class ResourceItemClickListener implements View.OnClickListener {
    final ResourceShowActivity activity;
    private final JSONObject item;
    private final String season;

    ResourceItemClickListener(ResourceShowActivity activity, JSONObject item, String season) {
        this.activity = activity;
        this.item = item;
        this.season = season;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.activity.context, ResourceItemShowActivity.class);
        intent.putExtra("id", AppHelper.getStringOrEmpty(this.item, "id"));
        intent.putExtra("linkName", AppHelper.getStringOrEmpty(this.item, "name"));
        intent.putExtra("format", AppHelper.getStringOrEmpty(this.item, "format"));
        intent.putExtra("size", AppHelper.getStringOrEmpty(this.item, "size"));
        // Season is not read from the item. It is the value given to the constructor, so every row
        // built for one season passes the same string.
        intent.putExtra("season", this.season);
        intent.putExtra("dateline", AppHelper.getStringOrEmpty(this.item, "dateline"));
        this.activity.startActivity(intent);
    }
}
