/*
 * Stand-in for the HTTP library's request callback.
 */
package com.network.http.request.callback;

import com.download.task.ResponseResult;

public interface RequestCallback {
	/** Milliseconds between two progress reports. */
	long getProgressInterval();

	/** Bytes read so far of total, which is -1 when unknown. */
	void onLoading(long total, long current);

	void onSuccess(ResponseResult result);

	void onFailure(String message);
}
