/*
 * Click handler that opens ResourceItemListActivity, passing the activity's resourceId under the
 * "resourceId" extra. A new intent is built on each click, so it carries resourceId as it is at
 * that moment.
 */
package com.dranoro.zimuzu.activity;

import android.content.Intent;
import android.view.View;

class ResourceShowToListListener implements View.OnClickListener {

    final ResourceShowActivity activity;

    ResourceShowToListListener(ResourceShowActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity.context, ResourceItemListActivity.class);
        intent.putExtra("resourceId", activity.resourceId);

        activity.startActivity(intent);
    }

}
