/*
 * Poster click listener. A non-empty resource id opens ResourceShowActivity, with the id passed as
 * the "resourceId" extra. A null or empty id instead shows an alert saying the subtitle has no
 * linked film or TV resource.
 */
package com.dranoro.zimuzu.activity;

import android.content.Intent;
import android.view.View;

import com.dranoro.zimuzu.util.AppHelper;

class ResourceOpenClickListener implements View.OnClickListener
{
    final SubtitleAdapter adapter;
    private final String resourceId;

    ResourceOpenClickListener(SubtitleAdapter adapter, String resourceId)
    {
        this.adapter = adapter;
        this.resourceId = resourceId;
    }

    @Override
    public void onClick(View v)
    {
        // The null check runs first, so equals is never called on a null id.
        if (resourceId != null && !resourceId.equals(""))
        {
            Intent it = new Intent();
            it.setClass(adapter.activity.context, ResourceShowActivity.class);
            it.putExtra("resourceId", resourceId);
            adapter.activity.startActivity(it);
        }
        else
        {
            AppHelper.showAlert(
                    adapter.activity.context,
                    AppHelper.getWarningTitle(),
                    "该字幕目前没有关联的影视资源.");
        }
    }
}
