/*
 * Stand-in for the app's content server (WebConfiguration.domain), on 127.0.0.1. A page
 * "name.aspx?key=value" is answered with the file name/value.xml of the data folder, any other
 * path with the file of that name (pictures, audio), and 404 when the file is missing.
 * Run: java contentserver.ContentServer PORT DATA_FOLDER
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.file.Files;

public class ContentServer implements HttpHandler {
	private final File dataDir;
	private final HttpServer server;

	/**
	 * @param port 0 for any free port
	 */
	public ContentServer(int port, File dataDir) throws IOException {
		this.dataDir = dataDir;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this);
		server.start();
	}

	/** The address the app's WebConfiguration.domain is set to. */
	public String getBaseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getQuery();
		File file;
		if (path.endsWith(".aspx")) {
			String page = path.substring(1, path.length() - ".aspx".length());
			String value = query == null ? "" : query.substring(query.indexOf('=') + 1);
			file = new File(new File(dataDir, page), value + ".xml");
		} else {
			file = new File(dataDir, path);
		}
		if (!file.isFile()) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] body = Files.readAllBytes(file.toPath());
		String type = URLConnection.guessContentTypeFromName(file.getName());
		exchange.getResponseHeaders().set("Content-Type",
				type == null ? "application/octet-stream" : type);
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	public static void main(String[] args) throws IOException {
		ContentServer server = new ContentServer(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("Content server at " + server.getBaseUrl());
	}
}
