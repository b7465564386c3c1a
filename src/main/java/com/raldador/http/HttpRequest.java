/*
 * Request record: url and callback are fixed at creation, and content is filled in by HttpClient's
 * worker thread.
 */
package com.raldador.http;

public class HttpRequest {

	final String url;
	final HttpCallback callback;

	/** The reply's body once the request has run; null when it failed. */
	public String content = null;

	private HttpRequest(String url, HttpCallback callback) {
		this.url = url;
		this.callback = callback;
	}

	public static HttpRequest create(String url, HttpCallback callback) {
		return new HttpRequest(url, callback);
	}
}
