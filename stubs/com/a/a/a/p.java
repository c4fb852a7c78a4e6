// Stand-in for the JSON response handler of the asynchronous HTTP client library (JsonHttpResponseHandler), under the
// name the code calls. a_2 hands it the reply; the four a(...) callbacks (success and failure, with a JSONObject or a
// JSONArray) run on the main looper. A failure without a body (no connection) gets a null JSONObject; a body that is no
// JSON reaches none of the four.
package com.a.a.a;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class p {

    public void a(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
    }

    public void a(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
    }

    public void a(int statusCode, Header[] headers, JSONArray response) {
    }

    public void a(int statusCode, Header[] headers, JSONObject response) {
    }

    /** Called on the main looper by a_2 with the HTTP status (0 without a reply), the body (or null) and the error. */
    void deliver(int statusCode, Header[] headers, String body, Throwable error) {
        Object json = null;
        if (body != null && body.trim().length() > 0) {
            try {
                json = new JSONTokener(body.trim()).nextValue();
            } catch (Exception e) {
                return;
            }
        }
        boolean ok = error == null && statusCode >= 200 && statusCode < 300;
        if (json instanceof JSONArray) {
            if (ok) {
                a(statusCode, headers, (JSONArray) json);
            } else {
                a(statusCode, headers, error, (JSONArray) json);
            }
        } else if (json == null || json instanceof JSONObject) {
            if (ok) {
                a(statusCode, headers, (JSONObject) json);
            } else {
                a(statusCode, headers, error, (JSONObject) json);
            }
        }
    }
}
