/*
 * Holds a reply's status code and body, built only within its package; isSuccess accepts 200 to
 * 299, so 204 passes and 300 fails.
 */
package com.raldador.lib.util.http;

public class HttpResponse {

	private final int statusCode;
	private final String body;

	HttpResponse(int statusCode, String body) {
		this.statusCode = statusCode;
		this.body = body;
	}

	public boolean isSuccess() {
		return statusCode >= 200 && statusCode < 300;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public String getBody() {
		return body;
	}
}
