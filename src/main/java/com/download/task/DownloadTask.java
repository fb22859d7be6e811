/*
 * Runs one HTTP request as a background task and reports start, progress, success and failure to a
 * RequestCallback. The body is either treated as a file download with optional resume or read as a
 * string. doInBackground calls runRequest, which calls sendRequest; results and errors travel
 * through publishProgress as a type code plus values, and onProgressUpdate turns them into state
 * changes and callback calls. sendRequest loops until a response is handled. Along the way it
 * consults HttpCache for cacheable methods, follows 301 and 302 redirects, and retries failures
 * while the client's retry handler allows.
 */
package com.download.task;

import android.os.SystemClock;

import com.network.http.HttpManager;
import com.network.http.exception.RequestException;
import com.network.http.request.callback.EntityStringReader;
import com.network.http.request.callback.ProgressListener;
import com.network.http.request.callback.RedirectRequestHandler;
import com.network.http.request.callback.RequestCallback;
import com.network.http.util.task.BackgroundTask;

import java.io.File;
import java.io.IOException;
import java.net.UnknownHostException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.protocol.HttpContext;

public final class DownloadTask extends BackgroundTask implements ProgressListener {
	// message types passed through publishProgress
	private static final int TYPE_START = 1;
	private static final int TYPE_LOADING = 2;
	private static final int TYPE_FAILURE = 3;
	private static final int TYPE_SUCCESS = 4;

	private static final NoRedirectHandler redirectHandler = new NoRedirectHandler();
	private final HttpContext httpContext;
	private RedirectRequestHandler redirector;

	private RequestCallback callback;

	private String requestUrl;

	private String method;

	private long lastUpdateTime;

	private final EntityStringReader streamReader = new EntityStringReader();
	private HttpRequestBase request;

	private boolean awaitingEntity = true;
	private final AbstractHttpClient httpClient;

	private String targetPath;

	/**
	 * Counts failed attempts across the whole task, including redirected requests, and is handed
	 * to the retry handler.
	 */
	private int retryCount = 0;

	private boolean rangeSupported;
	private String filePath = null;
	private boolean hasFile = false;

	private RequestState state = RequestState.WAITING;

	/**
	 * Lifetime given to HttpCache when a string result is stored; setCacheTime changes it.
	 */
	private long cacheTime = HttpCache.getDefaultExpiryTime();

	public DownloadTask(AbstractHttpClient httpc, HttpContext httpContext,
			final String target, RequestCallback callback) {
		this.httpClient = httpc;
		this.httpContext = httpContext;
		this.callback = callback;
		this.targetPath = target;

		this.httpClient.setRedirectHandler(redirectHandler);
	}

	/**
	 * params[0] must be the HttpRequestBase. With more than three params, params[1] is the file
	 * path, params[2] whether ranges are tried, and params[3] whether the response is closed after
	 * a file download; fewer params leave those fields at their defaults.
	 */
	private Void runRequest(Object... params) {
		if (state == RequestState.STOPPED || params == null || params.length == 0) {
			return null;
		}
		if (params.length > 3) {
			filePath = String.valueOf(params[1]);
			hasFile = (filePath != null);
			rangeSupported = (Boolean) params[2];
			closeResponse = (Boolean) params[3];
		}
		try {
			if (state != RequestState.STOPPED) {
				request = (HttpRequestBase) params[0];
				requestUrl = request.getURI().toString();

				this.publishProgress(TYPE_START);
				// Starting the throttle clock here means the first throttled progress report waits
				// a full interval.
				lastUpdateTime = SystemClock.uptimeMillis();

				ResponseResult responseInfo = sendRequest(request);
				// No success is reported when sendRequest returns null, as after cancellation or a
				// redirect that yields no request.
				if (responseInfo != null) {
					this.publishProgress(TYPE_SUCCESS, responseInfo);
				}
			}
		} catch (RequestException error) {
			this.publishProgress(TYPE_FAILURE, error, error.getMessage());
		}
		return null;
	}

	private ResponseResult sendRequest(HttpRequestBase request)
			throws RequestException {

		HttpRequestRetryHandler retryHandler = httpClient
				.getHttpRequestRetryHandler();
		// Each pass is one attempt: it returns a result, throws, or breaks out on cancellation or
		// an empty redirect; caught I/O failures loop again if the retry handler agrees.
		while (true) {
			// resume a partly downloaded file
			if (rangeSupported && hasFile) {
				File file = new File(filePath);
				long fileLen = 0;
				if (file.isFile() && file.exists()) {
					fileLen = file.length();
				}
				if (fileLen > 0) {
					request.setHeader("RANGE", "bytes=" + fileLen + "-");
				}
			}
			try {
				method = request.getMethod();
				// A cached string for this URL is returned at once with a null response, and no
				// network call is made.
				if (HttpCache.isEnabled(method)) {
					String result = HttpManager.httpCache
							.get(requestUrl);
					if (result != null) {
						return new ResponseResult(null,
								result, true);
					}
				}

				if (!isCancelled()) {
					HttpResponse response = httpClient.execute(request,
							httpContext);
					if (response == null) {
						throw new RequestException(
								"response is null");
					}
					if (!isCancelled()) {
						StatusLine status = response.getStatusLine();
						int statusCode = status.getStatusCode();
						// Any status below 300 counts as success.
						if (statusCode < 300) {
							String result = null;
							HttpEntity entity = response.getEntity();
							if (entity != null) {
								awaitingEntity = false;
								// For file downloads the body is not read here; only range support
								// is worked out from the headers, and the response itself is
								// returned.
								if (hasFile) {
									boolean supported = false;
									if (rangeSupported) {
										if (response != null) {
											Header header = response
													.getFirstHeader("Accept-Ranges");
											if (header != null) {
												// Range support holds when Accept-Ranges is "bytes",
												// or, without that header, when Content-Range starts
												// with "bytes"; otherwise rangeSupported becomes
												// false.
												supported = "bytes"
														.equals(header
																.getValue());
											} else {
												header = response
														.getFirstHeader("Content-Range");
												if (header != null) {
													String value = header
															.getValue();
													supported = value != null && value
															.startsWith("bytes");
												}
											}
										}
									}
									rangeSupported = supported;
									if (closeResponse) {
										com.ffcs.inapppaylib.b.d.a(response);
									}
								} else {
									// The body is read to a string with this task passed as the
									// progress listener, then cached for cacheable methods.
									result = streamReader.readString(entity,this,targetPath);
									if (HttpCache.isEnabled(method)) {
										HttpManager.httpCache.put(requestUrl,
												result,
												cacheTime);
									}
								}
							}
							return new ResponseResult(response, result, false);
						} else if (statusCode == 301 || statusCode == 302) {
							if (redirector == null) {
								redirector = new RedirectRequestHandler();
							}
							// The redirect target goes through sendRequest recursively, so it
							// shares retryCount and the range settings.
							HttpRequestBase redirectRequest = redirector
									.getRedirectRequest(response);
							com.ffcs.inapppaylib.b.d.a(response);
							if (redirectRequest != null) {
								return sendRequest(redirectRequest);
							}
						} else if (statusCode == 416) {
							com.ffcs.inapppaylib.b.d.a(response);
							throw new RequestException(statusCode,
									"maybe the file has downloaded completely");
						} else {
							com.ffcs.inapppaylib.b.d.a(response);
							throw new RequestException(statusCode,
									status.getReasonPhrase());
						}
					}
				}
				// Reached after cancellation or when a redirect gives no new request, so
				// sendRequest returns null.
				break;
			} catch (UnknownHostException e) {
				boolean retry = retryHandler.retryRequest(e, ++retryCount,
						httpContext);
				if (!retry) {
					throw new RequestException(e);
				}
			} catch (IOException e) {
				boolean retry = retryHandler.retryRequest(e, ++retryCount,
						httpContext);
				if (!retry) {
					throw new RequestException(e);
				}
			} catch (NullPointerException e) {
				IOException ioException = new IOException(e.getMessage());
				ioException.initCause(e);
				boolean retry = retryHandler.retryRequest(ioException, ++retryCount,
						httpContext);
				if (!retry) {
					throw new RequestException(ioException);
				}
			} catch (RequestException e) {
				throw e;
			} catch (Throwable e) {
				IOException cause = new IOException(e.getMessage());
				cause.initCause(e);
				boolean retry = retryHandler.retryRequest(cause, ++retryCount,
						httpContext);
				if (!retry) {
					throw new RequestException(cause);
				}
			}
		}
		return null;
	}

	public final void setCacheTime(long cacheTime) {
		this.cacheTime = cacheTime;
	}

	public final void setRedirector(RedirectRequestHandler redirector) {
		if (redirector != null) {
			this.redirector = redirector;
		}
	}

	private boolean closeResponse = false;

	@Override
	public final boolean updateProgress(long totalSize,
			long currentSize, boolean netSpeedSwitch) {
		// Progress is only published while a callback exists and the task has not been stopped.
		if (callback != null && state != RequestState.STOPPED) {
			// With netSpeedSwitch every update is published; otherwise at most one per
			// callback.getProgressInterval() milliseconds. For example, with 1000 ms, updates at
			// 300 and 900 ms after the last report are dropped and the one at 1100 ms is sent.
			if (netSpeedSwitch) {
				this.publishProgress(TYPE_LOADING, totalSize,
						currentSize);
			} else {
				long currentTime = SystemClock.uptimeMillis();
				if (currentTime - lastUpdateTime >= callback.getProgressInterval()) {
					lastUpdateTime = currentTime;
					this.publishProgress(TYPE_LOADING,
							totalSize, currentSize);
				}
			}
		}
		return state != RequestState.STOPPED;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return runRequest(params);
	}

	/**
	 * values[0] is the type code, and each case checks the value count its publisher used: three
	 * for loading and failure, two for success. Nothing is delivered once stopped or without a
	 * callback.
	 */
	@Override
	protected final void onProgressUpdate(Object... values) {
		if (state == RequestState.STOPPED || values == null || values.length == 0
				|| callback == null) {
			return;
		}
		switch ((Integer) values[0]) {
		// Only the state changes; the callback hears nothing at start.
		case TYPE_START:
			state = RequestState.STARTED;
			break;

		case TYPE_LOADING:
			if (values.length == 3) {
				state = RequestState.LOADING;
				callback.onLoading((Long) values[1], (Long) values[2]);
			}
			break;

		case TYPE_SUCCESS:
			if (values.length == 2) {
				state = RequestState.SUCCESS;
				callback.onSuccess((ResponseResult) values[1]);
			}
			break;

		case TYPE_FAILURE:
			if (values.length == 3) {
				state = RequestState.FAILURE;
				// Only the message string is passed on; the exception in values[1] is not.
				callback.onFailure((String) values[2]);
			}
			break;

		default:
			break;
		}
	}
}
