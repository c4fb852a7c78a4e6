/*
 * Adapts the HTTP library's four JSON response hooks to BaseApiClient.handleResponse. It carries
 * along the path, method and fields of the request so that a 401 can trigger a replay. Array
 * bodies are wrapped in an object under "error" or "data", so every path ends in a JSONObject.
 */
package com.dranoro.zimuzu.api;

import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.LinkedHashMap;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ApiResponseHandler extends JsonHttpResponseHandler {
    final BaseApiClient client;
    private final String path;
    private final String method;
    private final LinkedHashMap params;
    private final JsonCallback successCallback;
    private final JsonCallback failureCallback;

    ApiResponseHandler(BaseApiClient client, String path, String method, LinkedHashMap params, JsonCallback successCallback, JsonCallback failureCallback) {
        this.client = client;
        this.path = path;
        this.method = method;
        this.params = params;
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onFailure(int code, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        // On failure only failureCallback is passed on, so handleResponse runs just that callback
        // unless it reads status 401.
        JSONObject response = new JSONObject();
        try {
            response.put("error", errorResponse);
            client.handleResponse(response, path, method, params, null, failureCallback);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onFailure(int code, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        client.handleResponse(errorResponse, path, method, params, null, failureCallback);
    }

    @Override
    public void onSuccess(int code, Header[] headers, JSONArray response) {
        // The wrapped object has no "status" key, so handleResponse reads status 0 and hands it
        // straight to successCallback.
        JSONObject json = new JSONObject();
        try {
            json.put("data", response);
            client.handleResponse(json, path, method, params, successCallback, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(int code, Header[] headers, JSONObject response) {
        client.handleResponse(response, path, method, params, successCallback, null);
    }

}
