/*
 * OAuth exception that either wraps another exception as its cause or carries just a message.
 */
package com.welsanix.sky.grabsdk;

import oauth.signpost.exception.OAuthException;

public class OAuthMessageSignerException extends OAuthException {

	public OAuthMessageSignerException(final Exception cause) {
		super(cause);
	}

	public OAuthMessageSignerException(final String message) {
		super(message);
	}

}
