/*
 * Stand-in for the HTTP library's manager: holds the response cache that requests share.
 */
package com.network.http;

import com.download.task.HttpCache;

public class HttpManager {
	public static final HttpCache httpCache = new HttpCache();
}
