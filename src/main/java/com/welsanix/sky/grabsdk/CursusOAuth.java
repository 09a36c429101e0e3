package com.welsanix.sky.grabsdk;

import oauth.signpost.AbstractOAuthConsumer;
import oauth.signpost.signature.AuthorizationHeaderSigningStrategy;

import android.content.Context;

/**
 * OAuth consumer that keeps track of the consumer key and, when the user is
 * logged in, the user's access token and token secret.
 */
public class CursusOAuth extends AbstractOAuthConsumer {
    public String consumerKey;

    /**
     * A token and secret are attached only when the user is logged in. Otherwise the consumer
     * signs with just the key and secret.
     */
    public CursusOAuth(String consumerKey, String consumerSecret, Context context) {
        super(consumerKey, consumerSecret);
        setSigningStrategy(new AuthorizationHeaderSigningStrategy());

        this.consumerKey = consumerKey;

        if (Grab.getLoginManager().isUserLoggedIn(context)) {
            setTokenWithSecret(Grab.getLoginManager().getAccessToken(context), Grab.getLoginManager().getTokenSecret(context));
        }
    }

    @Override
    public HttpRequest wrap(Object request) {
        // Only HttpRequestGeneric can be adapted. Any other request type makes this throw
        // IllegalArgumentException.
        if (!(request instanceof HttpRequestGeneric)) {
            throw new IllegalArgumentException("The default consumer expects requests of type HttpRequestGeneric");
        }
        return new CursusHttpRequestGenericAdapter((HttpRequestGeneric) request);
    }


}
