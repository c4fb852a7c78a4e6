/*
 * Opens ResourceShowActivity for one item, passing the item's "id" string as the resourceId extra.
 */
package com.dranoro.zimuzu.home;

import android.content.Intent;
import android.view.View;

import com.dranoro.zimuzu.activity.ResourceShowActivity;
import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONObject;

class OpenResourceClickListener implements android.view.View.OnClickListener {
        final HomeFragment fragment;
        private final JSONObject item;

    OpenResourceClickListener(HomeFragment homeFragment, JSONObject jsonobject) {
                fragment = homeFragment;
            item = jsonobject;
            }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
                intent.setClass(fragment.getActivity(), ResourceShowActivity.class);
        // Same extra key FocusItemClickListener uses for resource banners, so both open the same
        // screen the same way.
        intent.putExtra("resourceId", AppHelper.getStringOrEmpty(item, "id"));
        fragment.startActivity(intent);
            }
}
