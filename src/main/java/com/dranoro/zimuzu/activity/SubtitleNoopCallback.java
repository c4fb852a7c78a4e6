/*
 * Callback that discards its response and leaves the subtitle screen unchanged.
 */
package com.dranoro.zimuzu.activity;

import com.dranoro.zimuzu.api.JsonCallback;

import org.json.JSONObject;

class SubtitleNoopCallback implements JsonCallback {
    final SubtitleShowActivity activity;

    SubtitleNoopCallback(SubtitleShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject resp) {
    }
}
