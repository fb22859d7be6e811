/*
 * Stand-in for the HTTP library's redirect handler: makes a GET to the redirect response's
 * Location.
 */
package com.network.http.request.callback;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;

public class RedirectRequestHandler {

	/**
	 * @return null when the response names no Location
	 */
	public HttpRequestBase getRedirectRequest(HttpResponse response) {
		Header location = response.getFirstHeader("Location");
		if (location == null) {
			return null;
		}
		return new HttpGet(location.getValue());
	}
}
