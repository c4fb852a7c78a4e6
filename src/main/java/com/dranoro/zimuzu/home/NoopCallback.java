package com.dranoro.zimuzu.home;

import com.dranoro.zimuzu.api.JsonCallback;

import org.json.JSONObject;

/**
 * Second callback for the type request. It does nothing with what it receives.
 */
class NoopCallback implements JsonCallback {
    final ResourceFragment fragment;

    NoopCallback(ResourceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject json) {
    }
}
