package com.download.task;

import java.util.HashMap;
import java.util.Map;

/**
 * Response bodies by url, each kept until its expiry time has passed.
 */
public class HttpCache {
	/**
	 * One minute.
	 */
	private static final long DEFAULT_EXPIRY_TIME = 60 * 1000;

	private final Map<String, Entry> entries = new HashMap<String, Entry>();

	public static long getDefaultExpiryTime() {
		return DEFAULT_EXPIRY_TIME;
	}

	/**
	 * Only GET bodies are cached.
	 */
	public static boolean isEnabled(String method) {
		return "GET".equalsIgnoreCase(method);
	}

	/**
	 * @return the body, or null when none is kept or it has expired
	 */
	public synchronized String get(String url) {
		Entry entry = entries.get(url);
		if (entry == null) {
			return null;
		}
		// Expired entries are removed only when read. An expiry of 0 means a stored body is never
		// returned.
		if (System.currentTimeMillis() >= entry.expiresAt) {
			entries.remove(url);
			return null;
		}
		return entry.body;
	}

	/**
	 * @param expiry milliseconds the body stays valid
	 */
	public synchronized void put(String url, String body, long expiry) {
		if (url != null && body != null) {
			// A null url or body is not stored. Storing the same url again replaces the body and
			// its expiry.
			entries.put(url, new Entry(body, System.currentTimeMillis() + expiry));
		}
	}

	private static class Entry {
		final String body;
		final long expiresAt;

		Entry(String body, long expiresAt) {
			this.body = body;
			this.expiresAt = expiresAt;
		}
	}
}
