/*
 * Maps a tapped row of ShowListFragment's list to an entry of dataArray and opens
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
 * List positions run one ahead of dataArray indexes, plus one more after the picture row when
 * picUrl is set.
 */
class ShowItemClickListener implements AdapterView.OnItemClickListener {

    final ShowListFragment fragment;

    ShowItemClickListener(ShowListFragment tvResFragment) {
        this.fragment = tvResFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JSONObject content;
        if (fragment.picUrl != null && !fragment.picUrl.equals("")) {

            // With at least two rows, the picture row sits at position 3, between the second and
            // third entries.
            if (fragment.dataArray.length() >= 2) {
                if (position == 3) {
                    // 图片行，不处理
                    return;
                } else if (position > 3) {
                    // Past the picture row the offset is 2, so position 6 reads index 4.
                    content = AppHelper.getJsonObjectAt(fragment.dataArray, position - 2);
                } else {
                    content = AppHelper.getJsonObjectAt(fragment.dataArray, position - 1);
                }
            } else {
                // With zero or one row, the picture row comes after the data, so taps beyond
                // dataArray's length are dropped.
                if (position > fragment.dataArray.length()) {
                    return;
                } else {
                    content = AppHelper.getJsonObjectAt(fragment.dataArray, position - 1);
                }
            }
        } else {
            // With no picture there is only the one-position offset: position 2 reads index 1.
            content = AppHelper.getJsonObjectAt(fragment.dataArray, position - 1);
        }

        Intent intent = new Intent(fragment.getActivity(), ResourceShowActivity.class);
        intent.putExtra("resourceId", AppHelper.getStringOrEmpty(content, "id"));
        fragment.getActivity().startActivity(intent);
    }
}
