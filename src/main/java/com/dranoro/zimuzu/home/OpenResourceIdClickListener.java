/*
 * Opens ResourceShowActivity for an id fixed at construction, unlike OpenResourceClickListener,
 * which reads the id from a JSON item.
 */
package com.dranoro.zimuzu.home;

import android.content.Intent;
import android.view.View;

import com.dranoro.zimuzu.activity.ResourceShowActivity;

class OpenResourceIdClickListener implements android.view.View.OnClickListener
{
        final HomeFragment fragment;
        /**
         * Sent unchanged as the resourceId extra on every click.
         */
        private final String resourceId;

    OpenResourceIdClickListener(HomeFragment homeFragment, String resourceId)
    {
                fragment = homeFragment;
            this.resourceId = resourceId;
    }

    @Override
    public void onClick(View view)
    {
                Intent intent = new Intent();
                intent.setClass(fragment.getActivity(), ResourceShowActivity.class);
                intent.putExtra("resourceId", resourceId);
        fragment.startActivity(intent);
            }
}
