/*
 * Request interface extending the Signpost OAuth request type, exposing method, URL, headers,
 * content type, body stream, and unwrap for the underlying request object.
 */
package com.welsanix.sky.grabsdk;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public interface HttpRequest extends oauth.signpost.http.HttpRequest {
    Object unwrap();
    String getContentType();
    String getMethod();
    InputStream getMessagePayload() throws IOException;
    String getHeader(String name);
    void setHeader(String name, String value);
    Map<String, String> getAllHeaders();
    String getRequestUrl();
    void setRequestUrl(String url);
}
