package com.welsanix.sky.grabsdk;

import oauth.signpost.http.HttpParameters;

import java.io.Serializable;

/**
 * A standard interface to plug in your own signing strategy.
 *
 */
public interface SigningStrategy extends Serializable
{
    /**
     * Signs the given signature base string.
     *
     * @param signatureBaseString
     *      the signature base string.
     * @param request
     *      the request object.
     * @param requestParameters
     *      the request parameters.
     *
     * @return the signature for the base string.
     */
    String writeSignature(String signatureBaseString,
									 HttpRequest request,
									 HttpParameters requestParameters);
}
