package com.quavivik.cover;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Starts the cover as Android does, with the store URL's connection routed to this machine, and
 * serves files from 127.0.0.1.
 */
final class CoverTestSupport {
	/** Serves body at path on 127.0.0.1 and returns its URL; the server lives until the JVM ends. */
	static String serve(String path, final byte[] body) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext(path, exchange -> {
			exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	/** A URL on 127.0.0.1 where nothing listens. */
	static String deadUrl() throws IOException {
		try (ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
			return "http://127.0.0.1:" + socket.getLocalPort() + "/api.json";
		}
	}

	/** An HTTP client whose every connection goes to url instead. */
	static com.d.a.p routedTo(final String url) {
		return new com.d.a.p() {
			@Override
			public HttpURLConnection openConnection(URL ignored) throws IOException {
				return super.openConnection(new URL(url));
			}
		};
	}

	/** Starts the cover, its store download answered from storeUrl, and waits for the store. */
	static CoverActivity startCover(Intent intent, String storeUrl) throws Exception {
		List<Runnable> tasks = new ArrayList<>();
		ShadowPausedAsyncTask.overrideExecutor(tasks::add);
		CoverActivity activity = Robolectric.buildActivity(CoverActivity.class, intent).setup().get();
		activity.httpClient = routedTo(storeUrl);
		Thread loader = new Thread(tasks.get(0));
		loader.start();
		waitFor(() -> !loader.isAlive());
		idle();
		return activity;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until condition holds, for five seconds at most. */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 500 && !condition.call(); i++) {
			Thread.sleep(10);
			idle();
		}
		if (!condition.call())
			throw new AssertionError("timed out");
	}
}
