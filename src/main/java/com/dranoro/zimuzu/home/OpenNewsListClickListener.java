package com.dranoro.zimuzu.home;

import android.content.Intent;
import android.view.View;

import com.dranoro.zimuzu.activity.NewsActivity;

/**
 * Opens the news feeds (NewsActivity) from the home tab's bar.
 */
class OpenNewsListClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    OpenNewsListClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(new Intent(fragment.getActivity(), NewsActivity.class));
    }
}
