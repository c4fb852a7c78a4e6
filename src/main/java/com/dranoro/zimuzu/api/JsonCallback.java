/*
 * One callback shape serves both outcomes; failures also arrive through onSuccess.
 */
package com.dranoro.zimuzu.api;

import org.json.JSONObject;

public interface JsonCallback {
    void onSuccess(JSONObject result);
}
