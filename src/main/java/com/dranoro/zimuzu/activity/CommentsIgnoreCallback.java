/*
 * Callback for a comments-screen request whose reply is not needed. onSuccess discards the
 * response and touches no state.
 */
package com.dranoro.zimuzu.activity;

import com.dranoro.zimuzu.api.JsonCallback;

import org.json.JSONObject;

class CommentsIgnoreCallback implements JsonCallback
{
    final CommentsActivity activity;

    CommentsIgnoreCallback(CommentsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json)
    {
    }
}
