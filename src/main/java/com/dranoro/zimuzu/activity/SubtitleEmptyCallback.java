/*
 * Callback that ignores its response. It is used where a request needs a handler but the subtitle
 * screen needs no update.
 */
package com.dranoro.zimuzu.activity;

import com.dranoro.zimuzu.api.JsonCallback;

import org.json.JSONObject;

class SubtitleEmptyCallback implements JsonCallback {
    final SubtitleShowActivity activity;

    SubtitleEmptyCallback(SubtitleShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject resp) {
    }
}
