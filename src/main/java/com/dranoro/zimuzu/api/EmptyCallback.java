/*
 * Ignores every result it receives; the stored client is not read here.
 */
package com.dranoro.zimuzu.api;

import org.json.JSONObject;

class EmptyCallback implements JsonCallback {
    final BaseApiClient client;

    EmptyCallback(BaseApiClient client) {
        this.client = client;
    }

    @Override
    public void onSuccess(JSONObject result) {

    }
}
