/*
 * Holds one web-service call and derives what a sender needs from it: the final URL, content type,
 * headers and timeout. Everything set in the constructor stays fixed. Only the header map can be
 * filled or replaced afterwards, so headers can be added before sending. getUrl folds the
 * parameters into the query string, and getTimeout picks a CursusData timeout at call time.
 */
package com.welsanix.sky.grabsdk;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * One call to the Cursus web service: the URL, its query parameters, an optional body, the HTTP
 * method and the headers added while signing. GET calls carry their parameters in the query
 * string, POST calls their body as JSON. Calls marked long-running wait for the long client
 * timeout instead of the normal one.
 */
public class HttpRequestGeneric {

    public enum RequestType {
        HTTP_GET,
        HTTP_POST
    }

    public enum ContentType {
        FORM_URL_ENCODED,
        JSON,
        OCTET_STREAM
    }

    public final String url;
    public final Map<String, String> params;
    public final String body;
    public final RequestType requestType;
    public final boolean longRunning;
    /**
     * Starts as an empty mutable map, so headers can be put without a null check; setHeaderParams
     * may replace it.
     */
    public Map<String, String> headerParams = new HashMap<>();

    public HttpRequestGeneric(String url, Map<String, String> params, String body, RequestType requestType) {
        // longRunning defaults to false, so the normal client timeout applies.
        this(url, params, body, requestType, false);
    }

    public HttpRequestGeneric(String url, Map<String, String> params, String body, RequestType requestType, boolean longRunning) {
        this.url = url;
        this.params = params;
        this.body = body;
        this.requestType = requestType;
        this.longRunning = longRunning;
    }

    /** The URL with the parameters appended as an encoded query string. */
    public String getUrl() {
        // Null or empty parameters return url untouched, with no parse and rebuild.
        if (params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // A null value becomes an empty parameter, e.g. {q=null} gives "?q=". The builder
            // encodes each pair and appends it after any query already in url.
            builder.appendQueryParameter(param.getKey(), param.getValue() == null ? "" : param.getValue());
        }
        return builder.build().toString();
    }

    public String getBody() {
        return body;
    }

    public RequestType getRequestType() {
        return requestType;
    }

    public ContentType getContentType() {
        return requestType == RequestType.HTTP_POST ? ContentType.JSON : ContentType.FORM_URL_ENCODED;
    }

    public Map<String, String> getHeaderParams() {
        return headerParams;
    }

    public void setHeaderParams(Map<String, String> headerParams) {
        this.headerParams = headerParams;
    }

    /** Milliseconds to wait for the answer. */
    public int getTimeout() {
        // Looked up on each call rather than stored.
        return longRunning ? CursusData.retrieveClientLONGTimeout() : CursusData.retrieveClientTimeout();
    }
}
