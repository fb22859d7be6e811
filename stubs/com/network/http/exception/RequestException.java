/*
 * Stand-in for the HTTP library's request failure; its message is what reaches onFailure.
 */
package com.network.http.exception;

public class RequestException extends Exception {
	private int statusCode;

	public RequestException(String message) {
		super(message);
	}

	public RequestException(int statusCode, String message) {
		super(message);
		this.statusCode = statusCode;
	}

	public RequestException(Throwable cause) {
		super(cause.getMessage(), cause);
	}

	public int getStatusCode() {
		return statusCode;
	}
}
