/*
 * Adapter that exposes an HttpRequestGeneric through the HttpRequest interface, reading method,
 * URL, headers and content type from the wrapped object and writing headers back to it. Request
 * and content types are mapped by enum ordinal, so reordering those enums changes the strings
 * returned.
 */
package com.welsanix.sky.grabsdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class CursusHttpRequestGenericAdapter implements HttpRequest {


    public HttpRequestGeneric connection;

    public CursusHttpRequestGenericAdapter(HttpRequestGeneric connection) {
        this.connection = connection;
    }

    @NonNull
    @Override
    public String getMethod() {
        // request types are matched by their declaration order
        switch (connection.getRequestType().ordinal()) {
            // Ordinals 0 and 2 map to GET, 1 and 3 to POST; any other ordinal defaults to GET.
            case 0:
                return "GET";
            case 1:
                return "POST";
            case 2:
                return "GET";
            case 3:
                return "POST";
            default:
                return "GET";
        }
    }

    @NonNull
    @Override
    public String getRequestUrl() {
        return connection.getUrl();
    }

    @Override
    public void setRequestUrl(@NonNull String url) {

    }

    @Nullable
    @Override
    public String getHeader(@NonNull String internalHeaderName) {
        Map<String, String> allHeaders = connection.getHeaderParams();

        // Returns "" when the header map is null, but null when the map exists and lacks the key.
        return allHeaders != null ? allHeaders.get(internalHeaderName) : "";
    }

    @NonNull
    @Override
    public Map<String, String> getAllHeaders() {
        return connection.getHeaderParams();
    }

    @Override
    public void setHeader(@NonNull String key, @NonNull String value) {
        // The cast expects the stored map to be a HashMap; a null map is replaced by a new one,
        // which is set back so later reads see it.
        HashMap<String, String> headers = (HashMap<String, String>) connection.getHeaderParams();

        if (headers == null) {
            headers = new HashMap<>();
        }

        // Removing before putting has the same result as a plain put: the key ends up mapped to
        // the new value.
        if (headers.containsKey(key)) {
            headers.remove(key);
            headers.put(key, value);
        } else {
            headers.put(key, value);
        }

        connection.setHeaderParams(headers);
    }

    @Nullable
    @Override
    public String getContentType() {
        // content types are matched by their declaration order
        switch (connection.getContentType().ordinal()) {
            // 0 is form encoding, 1 is JSON and 2 is raw bytes; any other ordinal falls back to
            // JSON.
            case 0:
                return "application/x-www-form-urlencoded; charset=UTF-8";
            case 1:
                return "application/json; charset=UTF-8";
            case 2:
                return "application/octet-stream";
            default:
                return "application/json; charset=UTF-8";
        }
    }

    @Nullable
    @Override
    public InputStream getMessagePayload() throws IOException {
        return null;
    }

    @NonNull
    @Override
    public HttpURLConnection unwrap() {
        // Each call opens a new connection to the wrapped URL without applying the method or
        // headers; if opening fails, the exception is swallowed and null is returned.
        HttpURLConnection urlConnection = null;

        try {
            urlConnection = (HttpURLConnection) new URL(connection.getUrl()).openConnection();
        } catch (Exception ex) {
        }

        return urlConnection;
    }
}
