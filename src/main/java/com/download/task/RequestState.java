package com.download.task;

/**
 * Stages of a DownloadTask.
 */
public enum RequestState {
	/**
	 * ordinal() follows this declaration order.
	 */
	WAITING, STARTED, LOADING, SUCCESS, FAILURE, STOPPED
}
