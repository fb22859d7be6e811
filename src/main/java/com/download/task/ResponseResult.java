package com.download.task;

import org.apache.http.HttpResponse;

/**
 * A finished request: the response (null when answered from the cache), the body text (null in
 * file mode) and whether it came from the cache.
 */
public class ResponseResult {
	/**
	 * Check fromCache before using this, since it is null for cached results.
	 */
	public final HttpResponse response;
	public final String result;
	public final boolean fromCache;

	public ResponseResult(HttpResponse response, String result, boolean fromCache) {
		this.response = response;
		this.result = result;
		this.fromCache = fromCache;
	}
}
