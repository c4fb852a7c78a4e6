/*
 * Opens NewsShowActivity for one news item, passing the item's "id" string as the newsId extra.
 */
package com.dranoro.zimuzu.home;

import android.content.Intent;
import android.view.View;

import com.dranoro.zimuzu.activity.NewsShowActivity;
import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONObject;

class OpenNewsClickListener implements android.view.View.OnClickListener {
        final HomeFragment fragment;
        private final JSONObject item;

    OpenNewsClickListener(HomeFragment homeFragment, JSONObject jsonobject) {
                fragment = homeFragment;
            item = jsonobject;
            }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
                intent.setClass(fragment.getActivity(), NewsShowActivity.class);
        // The id is read from the stored JSONObject when the click happens, not when the listener
        // is built.
        intent.putExtra("newsId", AppHelper.getStringOrEmpty(item, "id"));
        fragment.startActivity(intent);
            }
}
