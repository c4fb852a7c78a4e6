package com.dranoro.zimuzu;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import apistandin.ApiStandIn;

import com.dranoro.zimuzu.api.ApiClient;
import com.dranoro.zimuzu.api.ApiPaths;
import com.dranoro.zimuzu.model.UserInfo;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.function.BooleanSupplier;

/** Starts the API stand-in once per JVM and runs the main looper while replies come in. */
public final class TestSupport {

    private static ApiStandIn server;

    private TestSupport() {
    }

    /** Starts the stand-in on a free port and points ApiClient at it (before ApiClient is first used). */
    public static synchronized ApiStandIn useStandIn() throws Exception {
        if (server == null) {
            server = ApiStandIn.start(0);
            System.setProperty("zimuzu.api.host", "http://127.0.0.1:" + server.port());
        }
        return server;
    }

    /** Runs the main looper until done answers true; fails after 10 s. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting on the main looper");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Registers a new account with the stand-in under password; returns the account. */
    public static String signUp(String password) {
        String account = "user" + System.nanoTime();
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("account", account);
        params.put("email", account + "@mail.example");
        params.put("password", password);
        final JSONObject[] reply = new JSONObject[1];
        ApiClient.getInstance().postWithCommon(ApiPaths.userRegister(), params, json -> reply[0] = json, null);
        waitFor(() -> reply[0] != null);
        return account;
    }

    /** Registers a new account and signs in with it as the sign-in screen does; returns the account. */
    public static String signIn() {
        String account = signUp("pw1");
        ApiClient.getInstance().login(account, "pw1", null, null);
        waitFor(UserInfo::isLoggedIn);
        return account;
    }
}
