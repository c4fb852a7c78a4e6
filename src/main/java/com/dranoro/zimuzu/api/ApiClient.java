/*
 * Points every relative API path at one host and signs in by posting the stored account and
 * password to the login path. login stores the new credentials, then reauthenticate sends them;
 * LoginSuccessCallback or LoginFailureCallback handle the reply, and on failure
 * LoginRollbackCallback restores the previous credentials. BaseApiClient also calls reauthenticate
 * when a reply carries status 401.
 */
package com.dranoro.zimuzu.api;

import android.content.Context;

import com.dranoro.zimuzu.model.UserInfo;
import com.dranoro.zimuzu.util.AppHelper;
import com.loopj.android.http.RequestParams;

public class ApiClient extends BaseApiClient {


    private static volatile ApiClient instance = null;

    private static String host = System.getProperty("zimuzu.api.host", "https://api.subtitles.example");


    /**
     * Double-checked lazy creation; volatile makes the fully built instance visible to other
     * threads.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    @Override
    public String buildUrl(String path) {
        String url;
        // Absolute URLs pass through unchanged; anything else gets the host and one slash, e.g.
        // "user/login" becomes host + "/user/login".
        if (path.startsWith("http://") || path.startsWith("https://")) {
            url = path;
        } else {
            url = host + '/' + path;
        }
        return url;
    }

    @Override
    public void reauthenticate(JsonCallback successCallback, JsonCallback failureCallback, Context context, boolean is_login) {

        UserInfo user = UserInfo.getInstance();
        RequestParams params = new RequestParams();
        if (user.account != null && user.password != null && !user.password.equals("")) {
            params.put("account", user.account);
            params.put("password", user.password);
        }
        // Empty parameters mean no credentials were usable: no request is sent and the failure
        // callback is called directly with null.
        if (!params.toString().equals("")) {
            getInstance().postParams(ApiPaths.userLogin(), params, new LoginSuccessCallback(this, context, successCallback), new LoginFailureCallback(this, context, failureCallback));
        } else if (failureCallback != null) {
            failureCallback.onSuccess(null);
        }
    }

    public void login(String account, String password, JsonCallback successCallback, Context context) {
        UserInfo user = UserInfo.getInstance();
        String oldAccount = user.account;
        String oldPassword = user.password;
        user.account = account;
        user.password = password;
        if (user.account.length() == 0) {
            AppHelper.showAlert(context, "温馨提示", "手机／账号／邮箱 是必填的");
        } else if (user.password.length() == 0) {
            AppHelper.showAlert(context, "温馨提示", "密码是必填的");
        } else {
            // Saved first because reauthenticate reads the credentials from UserInfo, not from the
            // arguments.
            user.save();
            reauthenticate(successCallback, new LoginRollbackCallback(this, user, oldAccount, oldPassword, context), context, true);
        }
    }
}
