package com.dranoro.zimuzu.api;

import android.content.Context;

import com.a.a.a.ab;
import com.a.a.a.ai;
import com.a.a.a.p;
import com.dranoro.zimuzu.log.ResponseLogger;
import com.dranoro.zimuzu.util.AppHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;

import org.json.JSONObject;

public abstract class BaseApiClient {

    public ai cookieStore;
    public com.a.a.a.a_2 httpClient;
    public static int statusOk = 200;
    public static int statusUnauthorized = 401;
    public static int statusError = 500;
    public static int statusUnauthorizedRetry = 401;
    public static int statusServerError = 500;
    public static String reauthMessage = "Re-Authorization Required";
    public static String authMessage = "Authorization Required";

    public BaseApiClient() {
        httpClient = new com.a.a.a.a_2();
        httpClient.a("Accept", "application/json");
        httpClient.a(120 * 1000);
        cookieStore = new ai();
    }


    public abstract String buildUrl(String path);

    public abstract void reauthenticate(JsonCallback successCallback, JsonCallback failureCallback, Context context, boolean is_login);

    private ab addCommonParams(ab params) {
        if (params == null) {
            params = new ab();
        }
        params.a("accesskey", AppHelper.generateSignature());
        params.a("cid", "5");
        params.a("client", "2");
        params.a("timestamp", AppHelper.getCurrentTimestamp());
        return params;
    }

    private p createResponseHandler(final String path, final String method, final LinkedHashMap params, final JsonCallback successCallback, final JsonCallback failureCallback) {
        return new ApiResponseHandler(this, path, method, params, successCallback, failureCallback);
    }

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

    private ab toRequestParams(LinkedHashMap fields) {
        ab params = new ab();
        if (fields != null) {
            for (Object key : fields.keySet()) {
                params.a((String) key, fields.get(key));
            }
        }
        return params;
    }

    private LinkedHashMap toFields(ab params) {
        LinkedHashMap fields = new LinkedHashMap();
        try {
            for (String pair : params.toString().split("&")) {
                String[] keyValue = pair.split("=", 2);
                fields.put(URLDecoder.decode(keyValue[0], "UTF-8"), URLDecoder.decode(keyValue[1], "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return fields;
    }

    public void postParams(String path, ab params, JsonCallback successCallback, JsonCallback failureCallback) {
        params = addCommonParams(params);
        httpClient.b(buildUrl(path), params, createResponseHandler(path, "Post", toFields(params), successCallback, failureCallback));
    }

    public void getParams(String path, LinkedHashMap fields, JsonCallback successCallback, JsonCallback failureCallback) {
        ab params = toRequestParams(fields);
        httpClient.a(buildUrl(path), params, createResponseHandler(path, "Get", fields, successCallback, failureCallback));
    }

    public void handleResponse(JSONObject result, String path, String method, LinkedHashMap fields, JsonCallback successCallback, JsonCallback failureCallback) {
        ResponseLogger.log("APIClient", method + " " + path + " " + fields);
        int statusCode = 0;
        try {
            statusCode = result.getInt("status");
        } catch (Exception e) {
            // no readable status: statusCode stays 0
        }
        try {
            if (statusCode == ApiClient.statusUnauthorized) {
                reauthenticate(new RetryCallback(this, method, path, fields, successCallback, failureCallback), new UnauthorizedCallback(result, successCallback, failureCallback), null, true);
            } else {
                if (failureCallback != null) {
                    failureCallback.onSuccess(result);
                }
                if (successCallback != null) {
                    successCallback.onSuccess(result);
                }
            }
        } catch (Exception e) {
            ResponseLogger.log("JSON", "parse error:" + e.getMessage());
            ResponseLogger.log("statusCode:" + statusCode);
            ResponseLogger.log("url:" + path);
            ResponseLogger.log("result:" + result);
        }
    }

    public void getWithCommon(String path, LinkedHashMap fields, JsonCallback successCallback, JsonCallback failureCallback) {
        fields = addCommonFields(fields);
        ResponseLogger.log(fields);
        ab params = toRequestParams(fields);
        httpClient.a(buildUrl(path), params, createResponseHandler(path, "Get", fields, successCallback, failureCallback));
    }

    public void postRaw(String path, LinkedHashMap fields, JsonCallback successCallback, JsonCallback failureCallback) {
        ab params = toRequestParams(fields);
        httpClient.b(buildUrl(path), params, createResponseHandler(path, "Post", fields, successCallback, failureCallback));
    }

    public void postWithCommon(String path, LinkedHashMap fields, JsonCallback successCallback, JsonCallback failureCallback) {
        fields = addCommonFields(fields);
        ab params = toRequestParams(fields);
        httpClient.b(buildUrl(path), params, createResponseHandler(path, "Post", fields, successCallback, failureCallback));
    }

    public void putRaw(String path, LinkedHashMap fields, JsonCallback successCallback, JsonCallback failureCallback) {
        ab params = toRequestParams(fields);
        httpClient.c(buildUrl(path), params, createResponseHandler(path, "Put", fields, successCallback, failureCallback));
    }
}
