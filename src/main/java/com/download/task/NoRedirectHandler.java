package com.download.task;

import org.apache.http.HttpResponse;
import org.apache.http.client.RedirectHandler;
import org.apache.http.protocol.HttpContext;

import java.net.URI;

/**
 * Keeps the client from following redirects itself, so DownloadTask sees 301 and 302.
 */
final class NoRedirectHandler implements RedirectHandler {
	@Override
	public boolean isRedirectRequested(HttpResponse response, HttpContext context) {
		// With false, a 301 or 302 is returned as the response itself.
		return false;
	}

	@Override
	public URI getLocationURI(HttpResponse response, HttpContext context) {
		// Never consulted, since no redirect is requested.
		return null;
	}
}
