/*
 * Callback hooks around an HTTP exchange that prepare a request, inspect its response and prepare
 * its submission; each one may throw.
 */
package com.welsanix.sky.grabsdk;

import oauth.signpost.http.HttpResponse;

public interface OAuthProviderListener {
	void prepareRequest(HttpRequest request) throws Exception;

	boolean onResponseReceived(HttpRequest request, HttpResponse response)
			throws Exception;

	void prepareSubmission(final HttpRequest request) throws Exception;
}
