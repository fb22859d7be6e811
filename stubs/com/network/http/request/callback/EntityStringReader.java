/*
 * Stand-in for the HTTP library's body reader: reads an entity as text, reporting progress.
 */
package com.network.http.request.callback;

import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class EntityStringReader {

	/**
	 * @param charset null for the entity's own charset, else UTF-8
	 * @return the text read, cut short when the listener says stop
	 */
	public String readString(HttpEntity entity, ProgressListener listener,
			String charset) throws IOException {
		if (charset == null) {
			charset = EntityUtils.getContentCharSet(entity);
		}
		if (charset == null) {
			charset = "UTF-8";
		}
		long total = entity.getContentLength();
		long current = 0;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		InputStream in = entity.getContent();
		try {
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
				current += n;
				if (listener != null && !listener.updateProgress(total, current, false)) {
					break;
				}
			}
		} finally {
			in.close();
		}
		return new String(out.toByteArray(), charset);
	}
}
