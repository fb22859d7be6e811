/*
 * Percent-encodes the one path segment that follows "cartoon/" in a URL, leaving the rest
 * untouched.
 */
package cn.evrerex.http;

import java.net.URLEncoder;

public class Encoder {
	public static String encoder(String url) {
		int i = url.indexOf("cartoon/") + "cartoon/".length();
		int j = url.indexOf("/", i);
		String name = url.substring(i, j);
		url = url.substring(0, i) + URLEncoder.encode(name) + url.substring(j);
		return url;
	}
}
