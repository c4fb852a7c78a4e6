/*
 * Opens ResourceShowActivity for the clicked row of TvListFragment, passing the row's id as the
 * resourceId extra. The clicked position runs one ahead of the row index. When picUrl is set, the
 * position also skips over a picture row, so taps on that row do nothing.
 */
package com.dranoro.zimuzu.resourcelist;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dranoro.zimuzu.activity.ResourceShowActivity;
import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONObject;

class TvListItemClickListener implements AdapterView.OnItemClickListener {
    final TvListFragment fragment;
    TvListItemClickListener(TvListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long l) {
        JSONObject itemObject = null;

        if (fragment.picUrl != null && !fragment.picUrl.equals("")) {
            // With picUrl and 5 rows, position 1 gives row 0, position 2 gives row 1, position 3
            // is the picture and returns, and position 4 gives row 2.
            if (fragment.resourceList.length() >= 2) {
                if (position == 3) {
                    return;
                } else if (position > 3) {
                    itemObject = AppHelper.getJsonObjectAt(fragment.resourceList, position - 2);
                } else {
                    itemObject = AppHelper.getJsonObjectAt(fragment.resourceList, position - 1);
                }
            } else {
                // With fewer than two rows the picture follows them: for 1 row, position 1 gives
                // row 0 and position 2 returns.
                if (position > fragment.resourceList.length()) {
                    return;
                }

                itemObject = AppHelper.getJsonObjectAt(fragment.resourceList, position - 1);
            }
        } else {
            itemObject = AppHelper.getJsonObjectAt(fragment.resourceList, position - 1);
        }

        Intent intent = new Intent(fragment.getActivity(), ResourceShowActivity.class);
        intent.putExtra("resourceId", AppHelper.getStringOrEmpty(itemObject, "id"));
        fragment.getActivity().startActivity(intent);
    }
}
