/*
 * Stand-in for the HTTP library's request failure; its message is what reaches onFailure.
 */
package com.network.http.exception;

public class RequestException extends Exception {

	public RequestException(String message) {
		super(message);
	}

	/**
	 * @param statusCode the HTTP status that failed; the message tells it to the caller
	 */
	public RequestException(int statusCode, String message) {
		super(message);
	}

	public RequestException(Throwable cause) {
		super(cause.getMessage(), cause);
	}
}
