/*
 * Share button handler. It passes the share title, text, site URL and image URL to
 * AppHelper.share; SubtitleInfoCallback fills these once the detail loads.
 */
package com.dranoro.zimuzu.activity;

import android.view.View;

import com.dranoro.zimuzu.util.AppHelper;

class SubtitleShareClickListener implements View.OnClickListener {
    final SubtitleShowActivity activity;

    SubtitleShareClickListener(SubtitleShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppHelper.share(this.activity.context, this.activity.shareTitle, this.activity.shareText, this.activity.siteUrl, this.activity.shareImageUrl);
    }
}
