/*
 * Callback for comments-screen requests that need no handling. onSuccess is empty and the stored
 * activity reference is never read.
 */
package com.dranoro.zimuzu.activity;

import com.dranoro.zimuzu.api.JsonCallback;

import org.json.JSONObject;

class CommentsNoopCallback implements JsonCallback
{
    final CommentsActivity activity;

    CommentsNoopCallback(CommentsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json)
    {
    }
}
