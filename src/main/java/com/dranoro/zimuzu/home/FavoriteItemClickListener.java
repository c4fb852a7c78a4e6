/*
 * Turns a tapped favourites row into an index into resourceList and opens ResourceShowActivity
 * with that item's itemid as resourceId.
 */
package com.dranoro.zimuzu.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dranoro.zimuzu.activity.ResourceShowActivity;
import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONObject;

class FavoriteItemClickListener implements AdapterView.OnItemClickListener {
    final ResourceListFragment fragment;

    FavoriteItemClickListener(ResourceListFragment resourcelistfragment) {
        fragment = resourcelistfragment;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // rows before 3 are headers; with a favorite picture, row 4 is not a list item
        if (i < 3) {
        } else {
            // With a favourite picture, row 3 gives index 0, row 4 is skipped, row 5 gives index 1
            // and row 6 gives index 2. Without one, every row from 3 on drops by three, so row 3
            // gives 0 and row 5 gives 2.
            if (fragment.favPic != null && !fragment.favPic.equals("")) {
                if (i == 3) {
                    i -= 3;
                } else if (i == 4) {
                    return;
                } else {
                    i -= 4;
                }
            } else {
                i -= 3;
            }
            JSONObject jsonobject = AppHelper.getJsonObjectAt(fragment.resourceList, i);
            Intent intent = new Intent(fragment.getActivity(), ResourceShowActivity.class);
            String s = AppHelper.getStringOrEmpty(jsonobject, "itemid");
            intent.putExtra("resourceId", s);
            fragment.getActivity().startActivity(intent);
        }
    }
}
