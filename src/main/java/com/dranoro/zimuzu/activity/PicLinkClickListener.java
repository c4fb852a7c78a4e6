/*
 * Click listener for the subtitle screen's banner image. It reads "link" from the banner config
 * object and opens it with an ACTION_VIEW intent, so the system picks the app that handles the
 * URL.
 */
package com.dranoro.zimuzu.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONObject;

class PicLinkClickListener implements View.OnClickListener
{
    final SubtitleAdapter adapter;
    private final JSONObject picInfo;

    PicLinkClickListener(SubtitleAdapter adapter, JSONObject picInfo)
    {
        this.adapter = adapter;
        this.picInfo = picInfo;
    }

    @Override
    public void onClick(View v)
    {
        String picLink = AppHelper.getStringOrEmpty(this.picInfo, "link");
        // An empty link makes the tap do nothing, so a banner with no target does not respond to
        // taps.
        if (!picLink.equals(""))
        {
            Intent it = new Intent();
            it.setAction(Intent.ACTION_VIEW);
            it.setData(Uri.parse(picLink));
            adapter.activity.startActivity(it);
        }
    }
}
