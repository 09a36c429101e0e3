/*
 * Immutable holder pairing a parsed response object with its raw string, the URL that was called
 * and any exception, all fixed once by the constructor.
 */
package com.welsanix.sky.grabsdk;

import java.net.URL;

public class HttpGenericResponse<T> {
    public final String ResponseString;
    public final T ResponseObject;
    public final URL InvokedURL;
    public final Exception Error;

    public HttpGenericResponse(T object, URL url, String string, Exception error){
        this.ResponseString = string;
        this.ResponseObject = object;
        this.InvokedURL = url;
        this.Error = error;
    }


}
