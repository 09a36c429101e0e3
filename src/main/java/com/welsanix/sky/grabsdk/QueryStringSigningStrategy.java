package com.welsanix.sky.grabsdk;

import oauth.signpost.OAuth;
import oauth.signpost.http.HttpParameters;

import java.util.Iterator;

public class QueryStringSigningStrategy implements SigningStrategy {

	public static final long serialVersionUID = 1L;

	@Override
	public String writeSignature(String signature, HttpRequest request, HttpParameters requestParameters) {
		// add the signature to the request parameters
		HttpParameters oauthParams = requestParameters.getOAuthParameters();
		oauthParams.put("oauth_signature", signature, true);

		// construct the request-url by appending the query string prefix, and the query string
		Iterator<String> iterator = oauthParams.keySet().iterator();
		// The first key goes through addQueryString so the right separator is chosen. The others
		// are joined with "&". At least one key is always present because the signature was just
		// added.
		String key = iterator.next();
		StringBuilder sb = new StringBuilder(OAuth.addQueryString(request.getRequestUrl(), oauthParams.getAsQueryString(key)));
		while (iterator.hasNext()) {
			sb.append("&");
			key = iterator.next();
			sb.append(oauthParams.getAsQueryString(key));
		}
		signature = sb.toString();
		request.setRequestUrl(signature);
		return signature;
	}

}
