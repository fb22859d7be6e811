/*
 * Stand-in for the HTTP library's progress listener.
 */
package com.network.http.request.callback;

public interface ProgressListener {
	/**
	 * @return false to stop reading
	 */
	boolean updateProgress(long totalSize, long currentSize, boolean netSpeedSwitch);
}
