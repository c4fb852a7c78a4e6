// Stand-in for the request parameters of the asynchronous HTTP client library (RequestParams), under the name the code
// calls: a(key, value) adds one pair (a null key or value is left out); toString() is "" when there are none, else the
// form-encoded pairs.
package com.a.a.a;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ab {

    private final List<String[]> pairs = new ArrayList<String[]>();

    public void a(String key, String value) {
        if (key != null && value != null) {
            pairs.add(new String[] {key, value});
        }
    }

    public void a(String key, Object value) {
        if (key != null && value != null) {
            pairs.add(new String[] {key, String.valueOf(value)});
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        try {
            for (String[] pair : pairs) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(pair[0], "UTF-8")).append('=').append(URLEncoder.encode(pair[1], "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
