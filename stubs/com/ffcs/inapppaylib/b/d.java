/*
 * Stand-in for a billing SDK's response helper, kept under the name the app calls: closes an
 * HTTP response by consuming its body. It takes no payment and checks none.
 */
package com.ffcs.inapppaylib.b;

import org.apache.http.HttpResponse;

import java.io.IOException;

public class d {
	public static void a(HttpResponse response) {
		try {
			if (response.getEntity() != null) {
				response.getEntity().consumeContent();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
