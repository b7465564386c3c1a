/*
 * Lazily created singleton that runs each request as a GET through HttpRequest2 on a new thread of
 * its own.
 */
package com.raldador.http;

import com.raldador.lib.util.http.HttpRequest2;

import java.io.IOException;

public class HttpClient {

	private static HttpClient instance = null;

	public static HttpClient instance() {
		if (instance == null) {
			instance = new HttpClient();
		}
		return instance;
	}

	/**
	 * Runs the request off the main thread, puts the reply's body in request.content and hands
	 * the request to its callback.
	 */
	public void sendHttpResquest(final HttpRequest request) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					request.content = new HttpRequest2(request.url).execute().getBody();
				} catch (IOException e) {
					request.content = null;
				}
				// The callback runs on the worker thread, not the main thread, so any UI work must
				// be posted to the main thread.
				request.callback.httpCallback(request);
			}
		}).start();
	}
}
