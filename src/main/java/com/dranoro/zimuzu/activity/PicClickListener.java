/*
 * Click handler for the item screen's picture. It reads the link from the config object it was
 * given and opens that link with a VIEW intent.
 */
package com.dranoro.zimuzu.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONObject;

/**
 * Picture of the item screen: opens the picture's link from the cached config.
 */
class PicClickListener implements View.OnClickListener {
    final ResourceItemShowActivity activity;
    private final JSONObject picInfo;

    PicClickListener(ResourceItemShowActivity activity, JSONObject picInfo) {
        this.activity = activity;
        this.picInfo = picInfo;
    }

    @Override
    public void onClick(View v) {
        String picLink = AppHelper.getStringOrEmpty(this.picInfo, "link");
        // An empty link means there is no target, so the tap does nothing.
        if (!picLink.equals("")) {
            Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(picLink));
            activity.startActivity(it);
        }
    }
}
