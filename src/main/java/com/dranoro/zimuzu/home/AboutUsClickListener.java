/*
 * Opens AboutUsActivity when the bound view is clicked, using the adapter's fragment both as the
 * intent's context and to start the activity.
 */
package com.dranoro.zimuzu.home;

import android.content.Intent;
import android.view.View;

import com.dranoro.zimuzu.activity.AboutUsActivity;

class AboutUsClickListener implements android.view.View.OnClickListener
{
        /**
         * Gives access to the fragment that owns the home list.
         */
        final FocusHomeAdapter adapter;

    AboutUsClickListener(FocusHomeAdapter focushomeadapter)
    {
                adapter = focushomeadapter;
        }

    @Override
    public void onClick(View view)
    {
                Intent intent = new Intent();
                intent.setClass(adapter.fragment.getActivity(), AboutUsActivity.class);
                adapter.fragment.startActivity(intent);
            }
}
