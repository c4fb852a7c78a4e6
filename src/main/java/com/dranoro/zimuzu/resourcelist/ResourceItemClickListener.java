/*
 * Maps a tapped row of ResourceAllFragment's list to an entry of resourceList and opens
 * ResourceShowActivity, passing that entry's id as the resourceId extra.
 */
package com.dranoro.zimuzu.resourcelist;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dranoro.zimuzu.activity.ResourceShowActivity;
import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONObject;

/**
 * 点击列表条目，进入资源详情页
 */
class ResourceItemClickListener implements AdapterView.OnItemClickListener {

    final ResourceAllFragment fragment;

    ResourceItemClickListener(ResourceAllFragment allResFragment) {
        this.fragment = allResFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JSONObject content;
        // A non-empty picUrl means an extra picture row sits in the list and shifts the positions
        // below.
        if (fragment.picUrl != null && !fragment.picUrl.equals("")) {

            if (fragment.resourceList.length() >= 2) {
                // With two or more entries, the picture row is at position 3, right after the
                // first two entries.
                if (position == 3) {
                    // 图片行，不处理
                    return;
                } else if (position > 3) {
                    // Rows after the picture skip both the one-row offset and the picture row, so
                    // position 4 reads index 2 and position 5 reads index 3.
                    content = AppHelper.getJsonObjectAt(fragment.resourceList, position - 2);
                } else {
                    content = AppHelper.getJsonObjectAt(fragment.resourceList, position - 1);
                }
            } else {
                // With fewer than two entries, the picture row follows them, so any position past
                // the array length is ignored. With one entry, position 1 reads index 0 and
                // position 2 returns.
                if (position > fragment.resourceList.length()) {
                    return;
                } else {
                    content = AppHelper.getJsonObjectAt(fragment.resourceList, position - 1);
                }
            }
        } else {
            // Without a picture row only the one-position offset applies: position 1 reads index
            // 0.
            content = AppHelper.getJsonObjectAt(fragment.resourceList, position - 1);
        }

        // The id comes from getStringOrEmpty, so an entry without an id sends an empty resourceId.
        Intent intent = new Intent(fragment.getActivity(), ResourceShowActivity.class);
        intent.putExtra("resourceId", AppHelper.getStringOrEmpty(content, "id"));
        fragment.getActivity().startActivity(intent);
    }
}
