/*
 * Checked OAuth exception type that carries only a message string.
 */
package com.welsanix.sky.grabsdk;

import oauth.signpost.exception.OAuthException;

public class OAuthExpectationFailedException extends OAuthException {

	public OAuthExpectationFailedException(final String message) {
		super(message);
	}

}
