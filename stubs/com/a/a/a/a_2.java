// Stand-in for the client of the asynchronous HTTP client library (AsyncHttpClient), under the name the code calls:
// a(name, value) adds a header to every request, a(int) sets the timeout in ms, a(url, params, handler) GETs,
// b(...) POSTs and c(...) PUTs (form-encoded). Each request runs over HttpURLConnection on a worker thread; the
// handler's callback runs on the main looper.
package com.a.a.a;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public class a_2 {

    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "http-worker");
        t.setDaemon(true);
        return t;
    });

    private final Map<String, String> headers = new LinkedHashMap<String, String>();
    private int timeout = 10000;

    public void a(String name, String value) {
        headers.put(name, value);
    }

    public void a(int timeoutMs) {
        timeout = timeoutMs;
    }

    public void a(String url, ab params, p handler) {
        String query = params == null ? "" : params.toString();
        if (query.length() > 0) {
            url = url + (url.indexOf('?') >= 0 ? "&" : "?") + query;
        }
        send("GET", url, null, handler);
    }

    public void b(String url, ab params, p handler) {
        send("POST", url, params == null ? "" : params.toString(), handler);
    }

    public void c(String url, ab params, p handler) {
        send("PUT", url, params == null ? "" : params.toString(), handler);
    }

    private void send(final String method, final String url, final String form, final p handler) {
        final Map<String, String> requestHeaders = new LinkedHashMap<String, String>(headers);
        final int timeoutMs = timeout;
        final Handler main = new Handler(Looper.getMainLooper());
        WORKERS.execute(() -> {
            int code = 0;
            Header[] replyHeaders = null;
            String body = null;
            Throwable error = null;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestMethod(method);
                conn.setConnectTimeout(timeoutMs);
                conn.setReadTimeout(timeoutMs);
                for (Map.Entry<String, String> h : requestHeaders.entrySet()) {
                    conn.setRequestProperty(h.getKey(), h.getValue());
                }
                if (form != null) {
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(form.getBytes("UTF-8"));
                    }
                }
                code = conn.getResponseCode();
                List<Header> list = new ArrayList<Header>();
                for (Map.Entry<String, List<String>> h : conn.getHeaderFields().entrySet()) {
                    if (h.getKey() != null) {
                        for (String v : h.getValue()) {
                            list.add(new BasicHeader(h.getKey(), v));
                        }
                    }
                }
                replyHeaders = list.toArray(new Header[0]);
                InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
                body = in == null ? null : read(in);
                if (code < 200 || code >= 300) {
                    error = new IOException("HTTP " + code);
                }
                conn.disconnect();
            } catch (IOException e) {
                error = e;
            }
            final int c = code;
            final Header[] hs = replyHeaders;
            final String b = body;
            final Throwable t = error;
            main.post(() -> handler.deliver(c, hs, b, t));
        });
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = is.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
