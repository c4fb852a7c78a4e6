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
        final FocusPagerAdapter adapter;
        private final JSONObject item;

    FocusItemClickListener(FocusPagerAdapter adapter1, JSONObject jsonobject)
    {
                adapter = adapter1;
            item = jsonobject;

    }

    @Override
    public void onClick(View view)
    {
                Intent intent = new Intent();
        String s = AppHelper.getStringOrEmpty(item, "url");
        // Also matches "https", so both open inside WebViewActivity.
        if (s.startsWith("http"))
        {
            Intent intent1 = new Intent(adapter.fragment.getActivity(), WebViewActivity.class);
                    intent1.putExtra("title", AppHelper.getStringOrEmpty(item, "title"));
            intent1.putExtra("url", AppHelper.getStringOrEmpty(item, "url"));
            adapter.fragment.startActivity(intent1);
                } else
        {
            // expected form is "type/id"
            String as[] = s.split("/");
            // An empty or slash-free url yields one part, for example "" splits to [""], so an
            // alert is shown and nothing opens.
            if (as.length < 2)
            {
                AppHelper.showAlert(adapter.fragment.getActivity(), AppHelper.getWarningTitle(), "\u6570\u636E\u51FA\u9519\u5566\uFF01");
                return;
            }
            // Only the first two parts are used: "news/12/x" opens news 12.
            String s1 = as[1];
            String s2 = as[0];
            if (s2.equals("resource"))
            {
                intent.setClass(adapter.fragment.getActivity(), ResourceShowActivity.class);
                        intent.putExtra("resourceId", s1);
                adapter.fragment.startActivity(intent);
                    } else
            if (s2.equals("subtitle"))
            {
                intent.setClass(adapter.fragment.getActivity(), SubtitleShowActivity.class);
                        intent.putExtra("subtitleId", s1);
                adapter.fragment.startActivity(intent);
                    } else
            if (s2.equals("news"))
            {
                intent.setClass(adapter.fragment.getActivity(), NewsShowActivity.class);
                        intent.putExtra("newsId", s1);
                adapter.fragment.startActivity(intent);
                    } else
            {
                AppHelper.showAlert(adapter.fragment.getActivity(), AppHelper.getWarningTitle(), "\u6570\u636E\u51FA\u9519\u5566\uFF01");
            }
        }
    }
}
