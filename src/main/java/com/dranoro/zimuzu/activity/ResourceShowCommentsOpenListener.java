/*
 * Click handler that opens CommentsActivity, passing the activity's channel and resourceId as the
 * "channel" and "itemId" extras. The channel value is set by the detail response.
 */
package com.dranoro.zimuzu.activity;

import android.content.Intent;
import android.view.View;

class ResourceShowCommentsOpenListener implements View.OnClickListener {
    final ResourceShowActivity activity;

    ResourceShowCommentsOpenListener(ResourceShowActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity.context, CommentsActivity.class);
        intent.putExtra("channel", activity.channel);
        intent.putExtra("itemId", activity.resourceId);
        activity.startActivity(intent);
    }
}
