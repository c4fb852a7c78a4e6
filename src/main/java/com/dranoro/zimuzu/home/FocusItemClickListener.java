/*
 * Turns a tap on a banner page into navigation using the banner item's "url" value. Values
 * starting with "http", which also covers "https", open WebViewActivity with the item's title and
 * url. Otherwise the value is split on "/": the first part picks the resource, subtitle or news
 * screen and the second becomes the id extra. Malformed or unknown values show a warning alert
 * instead.
 */
package com.dranoro.zimuzu.home;

import android.content.Intent;
import android.view.View;

import com.dranoro.zimuzu.activity.NewsShowActivity;
import com.dranoro.zimuzu.activity.ResourceShowActivity;
import com.dranoro.zimuzu.activity.SubtitleShowActivity;
import com.dranoro.zimuzu.activity.WebViewActivity;
import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONObject;

/**
 * Routes a banner tap by its "url" value to a web page, a resource, a subtitle or a news item.
 */
class FocusItemClickListener implements android.view.View.OnClickListener
{
        /**
         * Supplies the fragment used as context and to start activities.
         */
        final FocusPagerAdapter adapter;
        private final JSONObject item;

    FocusItemClickListener(FocusPagerAdapter adapter, JSONObject item)
    {
                this.adapter = adapter;
            this.item = item;

    }

    @Override
    public void onClick(View view)
    {
                // Only the non-web path uses this intent; the web path builds its own.
                Intent intent = new Intent();
        String url = AppHelper.getStringOrEmpty(item, "url");
        if (url.startsWith("http"))
        {
            Intent webIntent = new Intent(adapter.fragment.getActivity(), WebViewActivity.class);
                    webIntent.putExtra("title", AppHelper.getStringOrEmpty(item, "title"));
            webIntent.putExtra("url", AppHelper.getStringOrEmpty(item, "url"));
            adapter.fragment.startActivity(webIntent);
                } else
        {
            // expected form is "type/id"
            String[] parts = url.split("/");
            // An empty url splits into one empty part, and "resource" with no slash also gives one
            // part, so both reach this alert.
            if (parts.length < 2)
            {
                AppHelper.showAlert(adapter.fragment.getActivity(), AppHelper.getWarningTitle(), "\u6570\u636E\u51FA\u9519\u5566\uFF01");
                return;
            }
            // Parts after the second are ignored: "news/42/x" opens news 42.
            String id = parts[1];
            String type = parts[0];
            if (type.equals("resource"))
            {
                intent.setClass(adapter.fragment.getActivity(), ResourceShowActivity.class);
                        intent.putExtra("resourceId", id);
                adapter.fragment.startActivity(intent);
                    } else
            if (type.equals("subtitle"))
            {
                intent.setClass(adapter.fragment.getActivity(), SubtitleShowActivity.class);
                        intent.putExtra("subtitleId", id);
                adapter.fragment.startActivity(intent);
                    } else
            if (type.equals("news"))
            {
                intent.setClass(adapter.fragment.getActivity(), NewsShowActivity.class);
                        intent.putExtra("newsId", id);
                adapter.fragment.startActivity(intent);
                    } else
            {
                // Covers any other type, e.g. "video/7", with the same alert text as the malformed
                // case.
                AppHelper.showAlert(adapter.fragment.getActivity(), AppHelper.getWarningTitle(), "\u6570\u636E\u51FA\u9519\u5566\uFF01");
            }
        }
    }
}
