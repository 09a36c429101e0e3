/*
 * Volley string request that records the HTTP status code of the response it parses, so callers
 * can read the code alongside the body.
 */
package com.welsanix.sky.grabsdk;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class GrabStringRequest extends StringRequest {
    public int mStatusCode;

    public GrabStringRequest(int method, String url, Response.Listener<String> listener,
                             Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    /**
     * Stays 0 until parseNetworkResponse has run for this request.
     */
    public int getStatusCode() {
        return mStatusCode;
    }

    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        // Stored before delegating, so the code is kept even if the parent's parsing throws.
        mStatusCode = response.statusCode;
        return super.parseNetworkResponse(response);
    }
}
