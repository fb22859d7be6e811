/*
 * Stand-in for the HTTP library's redirect handler: releases the redirect response and makes a
 * GET to its Location.
 */
package com.network.http.request.callback;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;

import java.io.IOException;

public class RedirectRequestHandler {

	/**
	 * @return null when the response names no Location
	 */
	public HttpRequestBase getRedirectRequest(HttpResponse response) {
		try {
			if (response.getEntity() != null) {
				response.getEntity().consumeContent();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		Header location = response.getFirstHeader("Location");
		if (location == null) {
			return null;
		}
		return new HttpGet(location.getValue());
	}
}
