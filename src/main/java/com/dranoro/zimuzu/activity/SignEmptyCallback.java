/*
 * Callback for check-in screen requests whose reply is ignored. onSuccess is empty.
 */
package com.dranoro.zimuzu.activity;

import com.dranoro.zimuzu.api.JsonCallback;

import org.json.JSONObject;

class SignEmptyCallback implements JsonCallback
{
    final UserSignActivity activity;

    SignEmptyCallback(UserSignActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json)
    {
    }
}
