package com.dranoro.zimuzu.resourcelist;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the resource_list config's link, held by the fragment as link, with a VIEW intent when it is
 * not empty.
 */
class ResourceTvPosterClickListener implements View.OnClickListener {
    final ResourceTvAdapter adapter;

    ResourceTvPosterClickListener(ResourceTvAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        String url = adapter.fragment.link;
        if (url != null && !url.equals("")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            adapter.fragment.startActivity(intent);
        }
    }
}
