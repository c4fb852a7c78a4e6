/*
 * Opens ResourceShowActivity for the tapped TV row, passing the resource's id as the resourceId
 * extra. It maps the list position to an index in the fragment's resourceList by subtracting one,
 * and by one more past the banner when a banner is shown among at least two items.
 */
package com.dranoro.zimuzu.resourcelist;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dranoro.zimuzu.activity.ResourceShowActivity;
import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONObject;

/**
 * 点击事件回调
 */
class ResourceTvItemClickListener implements AdapterView.OnItemClickListener {

    final ResourceTvFragment fragment;

    ResourceTvItemClickListener(ResourceTvFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JSONObject show = null;
        // 有广告图
        if (fragment.picUrl != null && !fragment.picUrl.equals("")) {
            if (fragment.resourceList.length() >= 2) {
                // Position 3 is the banner slot in this mapping, so tapping it does nothing.
                if (position == 3) {
                    return;
                } else if (position > 3) {
                    // Example: position 5 maps to resourceList index 3.
                    show = AppHelper.getJsonObjectAt(fragment.resourceList, position - 2);
                } else {
                    show = AppHelper.getJsonObjectAt(fragment.resourceList, position - 1);
                }
            } else {
                // With fewer than two items, any position past the item count is ignored.
                if (position > fragment.resourceList.length()) return;
                show = AppHelper.getJsonObjectAt(fragment.resourceList, position - 1);
            }
        }
        // 无广告图
        else {
            // Without a banner, position 1 maps to index 0.
            show = AppHelper.getJsonObjectAt(fragment.resourceList, position - 1);
        }
        // 跳转至资源详情
        Intent intent = new Intent(fragment.getActivity(), ResourceShowActivity.class);
        intent.putExtra("resourceId", AppHelper.getStringOrEmpty(show, "id"));
        fragment.getActivity().startActivity(intent);
    }
}
