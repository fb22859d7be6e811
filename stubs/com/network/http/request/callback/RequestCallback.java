/*
 * Stand-in for the HTTP library's request callback.
 */
package com.network.http.request.callback;

import com.download.task.ResponseResult;

public interface RequestCallback {
	/** Milliseconds between two progress reports. */
	long getProgressInterval();

	void onSuccess(ResponseResult result);

	void onFailure(String message);
}
