/*
 * Handles a tap on the popup: it stops the fragment's countdown, closes the popup window, then
 * opens the item's "link" value with an ACTION_VIEW intent.
 */
package com.dranoro.zimuzu.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONObject;

class OpenLinkClickListener implements android.view.View.OnClickListener {
        final HomeFragment fragment;
        private final JSONObject link;

    OpenLinkClickListener(HomeFragment homeFragment, JSONObject jsonobject) {
                fragment = homeFragment;
            link = jsonobject;
            }

    @Override
    public void onClick(View view) {
        // The timer and the window are both closed whether or not a link follows.
        fragment.countDownTimer.cancel();
        fragment.popupWindow.dismiss();
        String s = AppHelper.getStringOrEmpty(link, "link");
        // An empty link only closes the popup; otherwise the string is parsed as a URI for
        // whatever activity handles it.
        if (!s.equals("")) {
            Intent i = new Intent();
                    i.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(s);
            i.setData(uri);
            fragment.startActivity(i);
                    }
                }
}
