/*
 * Callback that HttpClient calls on its worker thread with the finished request.
 */
package com.raldador.http;

public interface HttpCallback {

	boolean httpCallback(HttpRequest request);
}
