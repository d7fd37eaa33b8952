// Stand-in for the maker's HTTP library (com.km.easyhttp): the client calls the app's API classes make.
package com.km.easyhttp;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.km.easyhttp.callback.HttpCallback;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Real HTTP on a background thread, one request after another; the JSON reply is read into the
 * class the caller names (a JSONObject when that is asked) and handed to the callback on the main
 * thread. A null callback is allowed.
 */
public final class EasyHttp {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Gson GSON = new Gson();

    private EasyHttp() {
    }

    public static void get(String url, Map<String, String> params, Class<?> responseType, HttpCallback callback) {
        request(url + (url.contains("?") ? "&" : "?") + encode(params), null, responseType, callback);
    }

    public static void post(String url, Map<String, String> params, Class<?> responseType, HttpCallback callback) {
        request(url, encode(params), responseType, callback);
    }

    private static String encode(Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(URLEncoder.encode(entry.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), StandardCharsets.UTF_8));
        }
        return query.toString();
    }

    private static void request(final String url, final String body, final Class<?> responseType,
                                final HttpCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Object result;
                Throwable error = null;
                try {
                    String text = fetch(url, body);
                    result = responseType == JSONObject.class ? new JSONObject(text) : GSON.fromJson(text, responseType);
                } catch (Throwable t) {
                    result = null;
                    error = t;
                }
                final Object response = result;
                final Throwable failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (failure == null) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFailure(failure, String.valueOf(failure.getMessage()));
                        }
                        callback.onFinish();
                    }
                });
            }
        });
    }

    private static String fetch(String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new java.io.IOException("HTTP " + connection.getResponseCode());
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
