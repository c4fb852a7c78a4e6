/*
 * Shared request machinery: each call builds its URL with buildUrl, sends it through one
 * AsyncHttpClient, and routes the JSON reply through ApiResponseHandler into handleResponse. The
 * WithCommon variants and postParams first add four fields (accesskey, cid, client, timestamp).
 * The Raw variants send the fields exactly as given, and RetryCallback uses them to replay a
 * request. handleResponse reads "status" from the reply body and, on 401, has the subclass sign in
 * again and then resend the recorded request; otherwise it hands the reply to whichever callback
 * is set.
 */
package com.dranoro.zimuzu.api;

import android.content.Context;

import com.dranoro.zimuzu.BaseApplication;
import com.dranoro.zimuzu.log.ResponseLogger;
import com.dranoro.zimuzu.util.AppHelper;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.util.LinkedHashMap;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.json.JSONObject;

public abstract class BaseApiClient {

    public PersistentCookieStore cookieStore;
    public AsyncHttpClient httpClient;
    public static int statusOk = 200;
    public static int statusUnauthorized = 401;
    public static int statusError = 500;
    public static int statusUnauthorizedRetry = 401;
    public static int statusServerError = 500;
    public static String reauthMessage = "Re-Authorization Required";
    public static String authMessage = "Authorization Required";

    public BaseApiClient() {
        httpClient = new OwnContextHttpClient();
        httpClient.addHeader("Accept", "application/json");
        // Timeout is in milliseconds: 120 * 1000 is two minutes.
        httpClient.setTimeout(120 * 1000);
        cookieStore = new PersistentCookieStore(BaseApplication.getContext());
    }


    public abstract String buildUrl(String path);

    /**
     * Signs in again and reports through the two callbacks; handleResponse calls it with a null
     * context and is_login true.
     */
    public abstract void reauthenticate(JsonCallback successCallback, JsonCallback failureCallback, Context context, boolean is_login);

    private RequestParams addCommonParams(RequestParams params) {
        if (params == null) {
            params = new RequestParams();
        }
        params.put("accesskey", AppHelper.generateSignature());
        params.put("cid", "5");
        params.put("client", "2");
        params.put("timestamp", AppHelper.getCurrentTimestamp());
        return params;
    }

    private JsonHttpResponseHandler createResponseHandler(final String path, final String method, final LinkedHashMap params, final JsonCallback successCallback, final JsonCallback failureCallback) {
        return new ApiResponseHandler(this, path, method, params, successCallback, failureCallback);
    }

    /**
     * Adds the same four fields as addCommonParams for the map-based calls. The caller's map is
     * changed in place, or created when it is null, and any existing value under these keys is
     * overwritten.
     */
    private LinkedHashMap addCommonFields(LinkedHashMap fields) {
        if (fields == null) {
            fields = new LinkedHashMap();
        }
        fields.put("accesskey", AppHelper.generateSignature());
        fields.put("cid", "5");
        fields.put("client", "2");
        fields.put("timestamp", AppHelper.getCurrentTimestamp());
        return fields;
    }

    /**
     * Keys must be Strings or the cast throws ClassCastException; a null map yields an empty
     * parameter set.
     */
    private RequestParams toRequestParams(LinkedHashMap fields) {
        RequestParams params = new RequestParams();
        if (fields != null) {
            for (Object key : fields.keySet()) {
                params.put((String) key, fields.get(key));
            }
        }
        return params;
    }

    /** The pairs that params posts, read back from its form body, each value whole. */
    private LinkedHashMap toFields(RequestParams params) {
        LinkedHashMap fields = new LinkedHashMap();
        try {
            for (NameValuePair pair : URLEncodedUtils.parse(params.getEntity(null))) {
                fields.put(pair.getName(), pair.getValue());
            }
        } catch (IOException e) {
            // Because toFields is evaluated as an argument, an unreadable body makes postParams
            // throw before anything is sent.
            throw new IllegalStateException(e);
        }
        return fields;
    }

    public void postParams(String path, RequestParams params, JsonCallback successCallback, JsonCallback failureCallback) {
        // The common fields go in before the body is read back, so the map recorded for logging
        // and for any 401 replay includes them.
        params = addCommonParams(params);
        httpClient.post(buildUrl(path), params, createResponseHandler(path, "Post", toFields(params), successCallback, failureCallback));
    }

    public void getRaw(String path, LinkedHashMap fields, JsonCallback successCallback, JsonCallback failureCallback) {
        RequestParams params = toRequestParams(fields);
        httpClient.get(buildUrl(path), params, createResponseHandler(path, "Get", fields, successCallback, failureCallback));
    }

    public void handleResponse(JSONObject result, String path, String method, LinkedHashMap fields, JsonCallback successCallback, JsonCallback failureCallback) {
        ResponseLogger.log("APIClient", method + " " + path + " " + fields);
        // Status comes from the JSON body, not the HTTP code. A missing key or a null result
        // leaves it at 0, so the reply goes to the callbacks as it is.
        int statusCode = 0;
        try {
            statusCode = result.getInt("status");
        } catch (Exception e) {
            // no readable status: statusCode stays 0
        }
        try {
            // On 401 neither callback runs yet. A successful sign-in runs RetryCallback, which
            // resends the request to the same callbacks, and a failed one goes to
            // UnauthorizedCallback, built with this reply and both callbacks.
            if (statusCode == ApiClient.statusUnauthorized) {
                reauthenticate(new RetryCallback(this, method, path, fields, successCallback, failureCallback), new UnauthorizedCallback(result, successCallback, failureCallback), null, true);
            } else {
                // ApiResponseHandler passes only one non-null callback, so only one of these two
                // runs.
                if (failureCallback != null) {
                    failureCallback.onSuccess(result);
                }
                if (successCallback != null) {
                    successCallback.onSuccess(result);
                }
            }
        } catch (Exception e) {
            // Exceptions thrown by the callbacks are caught above and only logged, together with
            // the status, path and body.
            ResponseLogger.log("JSON", "parse error:" + e.getMessage());
            ResponseLogger.log("statusCode:" + statusCode);
            ResponseLogger.log("url:" + path);
            ResponseLogger.log("result:" + result);
        }
    }

    public void getWithCommon(String path, LinkedHashMap fields, JsonCallback successCallback, JsonCallback failureCallback) {
        fields = addCommonFields(fields);
        ResponseLogger.log(fields);
        RequestParams params = toRequestParams(fields);
        // The handler records the map after the common fields were added, so a replay through
        // getRaw resends the same accesskey and timestamp rather than new ones.
        httpClient.get(buildUrl(path), params, createResponseHandler(path, "Get", fields, successCallback, failureCallback));
    }

    public void postRaw(String path, LinkedHashMap fields, JsonCallback successCallback, JsonCallback failureCallback) {
        RequestParams params = toRequestParams(fields);
        httpClient.post(buildUrl(path), params, createResponseHandler(path, "Post", fields, successCallback, failureCallback));
    }

    public void postWithCommon(String path, LinkedHashMap fields, JsonCallback successCallback, JsonCallback failureCallback) {
        fields = addCommonFields(fields);
        RequestParams params = toRequestParams(fields);
        httpClient.post(buildUrl(path), params, createResponseHandler(path, "Post", fields, successCallback, failureCallback));
    }

    public void putRaw(String path, LinkedHashMap fields, JsonCallback successCallback, JsonCallback failureCallback) {
        RequestParams params = toRequestParams(fields);
        httpClient.put(buildUrl(path), params, createResponseHandler(path, "Put", fields, successCallback, failureCallback));
    }
}
