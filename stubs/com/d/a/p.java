package com.d.a;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stub for the app's HTTP client: opens the platform's connection to the URL.
 */
public class p {
	public HttpURLConnection openConnection(URL url) throws IOException {
		return (HttpURLConnection) url.openConnection();
	}
}
