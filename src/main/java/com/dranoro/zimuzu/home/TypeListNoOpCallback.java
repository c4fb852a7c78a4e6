/*
 * Callback that ignores the reply: onSuccess does nothing, and the fragment is only kept as a
 * field.
 */
package com.dranoro.zimuzu.home;

import com.dranoro.zimuzu.api.JsonCallback;

import org.json.JSONObject;

class TypeListNoOpCallback implements JsonCallback {
    final ResourceFragment fragment;

    TypeListNoOpCallback(ResourceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject json) {
    }
}
