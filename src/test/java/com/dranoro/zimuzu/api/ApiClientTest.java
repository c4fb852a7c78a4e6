/*
 * Exercises ApiClient end to end. The ok and fail callbacks record replies, failures and the
 * calling thread into lists, and each test waits until a list fills. The tests cover success
 * delivered on the main looper and a refused login that still comes through ok. They also cover a
 * transport failure passing null to fail, and an unauthorized reply. When a password is stored,
 * the client signs in again and replays the request, for query and form parameters alike. Without
 * one, the refusal is handed on.
 */
package com.dranoro.zimuzu.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.dranoro.zimuzu.TestSupport;
import com.dranoro.zimuzu.model.UserInfo;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Requests through ApiClient and the async HTTP client against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    /**
     * The replies arrive asynchronously, so tests poll these lists through TestSupport.waitFor
     * instead of reading them right away.
     */
    private final List<JSONObject> replies = new ArrayList<JSONObject>();
    private final List<JSONObject> failures = new ArrayList<JSONObject>();
    /**
     * The thread each success callback ran on, used to check delivery on the main looper.
     */
    private final List<Thread> threads = new ArrayList<Thread>();
    private final JsonCallback ok = r -> {
        threads.add(Thread.currentThread());
        replies.add(r);
    };
    private final JsonCallback fail = r -> failures.add(r);

    @Before
    public void setUp() throws Exception {
        TestSupport.useStandIn();
    }

    @Test
    public void replyReachesSuccessCallbackOnMainLooper() {
        ApiClient.getInstance().getWithCommon(ApiPaths.resourceCategoryConfig(), null, ok, fail);
        TestSupport.waitFor(() -> !replies.isEmpty());
        assertEquals(Looper.getMainLooper().getThread(), threads.get(0));
        // Status 1 marks a successful reply with a non-empty data array.
        assertEquals(1, replies.get(0).optInt("status"));
        assertTrue(replies.get(0).optJSONArray("data").length() > 0);
        assertTrue(failures.isEmpty());
    }

    @Test
    public void refusedReplyCarriesItsStatusAndInfo() {
        RequestParams params = new RequestParams();
        params.put("account", "demo");
        params.put("password", "not-the-password");
        ApiClient.getInstance().postParams(ApiPaths.userLogin(), params, ok, fail);
        TestSupport.waitFor(() -> !replies.isEmpty());
        // A refused login still reaches the success callback with status 0 and a non-empty info
        // message; the failure list stays for transport errors.
        assertEquals(0, replies.get(0).optInt("status"));
        assertTrue(replies.get(0).optString("info").length() > 0);
    }

    @Test
    public void networkFailureReachesFailureCallback() {
        // Nothing is expected to listen on port 1 of the loopback address, so the connection fails
        // and fail receives null.
        ApiClient.getInstance().getWithCommon("http://127.0.0.1:1/focus/index", null, ok, fail);
        TestSupport.waitFor(() -> !failures.isEmpty());
        assertNull(failures.get(0));
        assertTrue(replies.isEmpty());
    }

    @Test
    public void unauthorizedSignsInAgainAndReplaysWithTheNewToken() {
        // A unique name gives a fresh account whose favourites list is empty.
        String name = "net" + System.nanoTime();
        LinkedHashMap<String, String> signUp = new LinkedHashMap<String, String>();
        signUp.put("username", name);
        signUp.put("email", name + "@mail.example");
        signUp.put("password", "pw1");
        ApiClient.getInstance().postWithCommon(ApiPaths.userRegister(), signUp, ok, fail);
        TestSupport.waitFor(() -> !replies.isEmpty());
        String uid = replies.remove(0).optJSONObject("data").optString("uid");

        UserInfo user = UserInfo.getInstance();
        user.account = name;
        user.password = "pw1";
        user.uid = uid;
        // The stale token gets refused. With account and password stored, ApiClient signs in
        // again, replaces user.token and replays the request. The success callback then sees
        // status 1 and a favourites count of 0.
        user.token = "stale";
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("page", "1");
        params.put("uid", uid);
        params.put("token", "stale");
        ApiClient.getInstance().getWithCommon(ApiPaths.favList(), params, ok, fail);
        TestSupport.waitFor(() -> !replies.isEmpty());
        assertEquals(1, replies.get(0).optInt("status"));
        assertEquals("0", replies.get(0).optJSONObject("data").optString("count"));
        assertNotEquals("stale", user.token);

        replies.clear(); // a form post replays with its own fields and the new token
        // The token is made stale again so the form path must also go through a second sign-in.
        user.token = "stale";
        RequestParams form = new RequestParams();
        form.put("page", "1");
        form.put("uid", uid);
        form.put("token", "stale");
        ApiClient.getInstance().postParams(ApiPaths.favList(), form, ok, fail);
        TestSupport.waitFor(() -> !replies.isEmpty());
        assertEquals(1, replies.get(0).optInt("status"));
        assertEquals("0", replies.get(0).optJSONObject("data").optString("count"));
    }

    @Test
    public void unauthorizedWithNoStoredPasswordHandsTheRefusalOn() {
        // With no stored password there is nothing to sign in with, so the unauthorized reply
        // reaches the success callback with status statusUnauthorized.
        UserInfo.getInstance().password = "";
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("page", "1");
        params.put("token", "stale");
        ApiClient.getInstance().getWithCommon(ApiPaths.favList(), params, ok, fail);
        TestSupport.waitFor(() -> !replies.isEmpty());
        assertEquals(ApiClient.statusUnauthorized, replies.get(0).optInt("status"));
    }
}
