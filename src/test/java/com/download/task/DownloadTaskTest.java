/*
 * Tests DownloadTask against a local HttpServer on a free port. The server counts hits and records
 * the RANGE header. It answers /moved with a 302 to /target and /missing with a 404, and any other
 * path with 200, "body of <path>" and Accept-Ranges. run() executes a task on the shared client,
 * waits up to 20 seconds and then idles the main looper. Only after that idle does it read what
 * the callback recorded.
 */
package com.download.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.network.http.request.callback.RequestCallback;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {
	private HttpServer server;
	private String base;
	/**
	 * The server's handler thread writes hits and range while the test thread reads them.
	 */
	private final AtomicInteger hits = new AtomicInteger();
	private volatile String range;
	private String loaded;
	/** One client for a test's requests, so a response left unreleased stalls the next one. */
	private final DefaultHttpClient client = new DefaultHttpClient();

	@Before
	public void startServer() throws Exception {
		// Port 0 takes any free port, and base is built from the port actually bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", (HttpExchange exchange) -> {
			String path = exchange.getRequestURI().getPath();
			hits.incrementAndGet();
			range = exchange.getRequestHeaders().getFirst("RANGE");
			byte[] body = ("body of " + path).getBytes("UTF-8");
			if (path.equals("/moved")) {
				exchange.getResponseHeaders().set("Location", base + "target");
				// A length of -1 sends the redirect with no body.
				exchange.sendResponseHeaders(302, -1);
			} else if (path.equals("/missing")) {
				exchange.sendResponseHeaders(404, -1);
			} else {
				exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
			}
			exchange.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/** Runs the request as a caller would and returns what reached the callback. */
	private String run(Object... params) throws Exception {
		// A one-slot array lets the anonymous callback hand its outcome back to run().
		final String[] outcome = new String[1];
		DownloadTask task = new DownloadTask(client, new BasicHttpContext(), "UTF-8",
				new RequestCallback() {
					@Override
					public long getProgressInterval() {
						return 0;
					}

					@Override
					public void onLoading(long total, long current) {
						loaded = current + "/" + total;
					}

					@Override
					public void onSuccess(ResponseResult result) {
						// A cached answer is marked " (cache)" so the tests can tell it from a
						// network one.
						outcome[0] = result.result + (result.fromCache ? " (cache)" : "");
					}

					@Override
					public void onFailure(String message) {
						outcome[0] = "failure: " + message;
					}
				});
		task.execute(params);
		task.get(20, TimeUnit.SECONDS);
		// The callbacks run on the main looper, so the outcome is read only after it idles.
		shadowOf(Looper.getMainLooper()).idle();
		return outcome[0];
	}

	@Test
	public void getReturnsBodyThenAnswersFromCache() throws Exception {
		assertEquals("body of /text", run(new HttpGet(base + "text")));
		// "body of /text" is 13 bytes, and all of them were read.
		assertEquals("13/13", loaded);
		assertEquals("body of /text (cache)", run(new HttpGet(base + "text")));
		// The second request was answered from the cache without reaching the server.
		assertEquals(1, hits.get());
	}

	@Test
	public void errorStatusReportsReason() throws Exception {
		assertEquals("failure: Not Found", run(new HttpGet(base + "missing")));
		// A later request on the same client still succeeds after the 404.
		assertEquals("body of /after-failure", run(new HttpGet(base + "after-failure")));
	}

	@Test
	public void redirectIsFollowed() throws Exception {
		assertEquals("body of /target", run(new HttpGet(base + "moved")));
		// Two hits: one for /moved and one for /target.
		assertEquals(2, hits.get());
	}

	@Test
	public void fileModeResumesAndReadsNoBody() throws Exception {
		File file = File.createTempFile("part", ".bin");
		// A 4-byte partial file makes the task ask to resume from byte 4, "bytes=4-".
		Files.write(file.toPath(), new byte[4]);
		// No text is read in this mode, so the result is null and prints as "null".
		assertEquals("null", run(new HttpGet(base + "file"), file.getPath(), true, true));
		assertEquals("bytes=4-", range);
	}
}
