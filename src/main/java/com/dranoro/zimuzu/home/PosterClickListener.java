package com.dranoro.zimuzu.home;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONObject;

/**
 * Opens the "link" of the config part it was given (the schedule config, or the favourites
 * config whose link ResourceListFragment keeps as favLink) with a VIEW intent when it is not empty.
 */
class PosterClickListener implements View.OnClickListener {
    final Fragment fragment;
    private final String link;

    PosterClickListener(ScheduleFragment fragment, JSONObject config) {
        this.fragment = fragment;
        this.link = AppHelper.getStringOrEmpty(config, "link");
    }

    PosterClickListener(ItemAdapter adapter) {
        this.fragment = adapter.owner;
        this.link = adapter.owner.favLink;
    }

    @Override
    public void onClick(View v) {
        if (link != null && !link.equals("")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            fragment.startActivity(intent);
        }
    }
}
