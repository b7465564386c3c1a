/*
 * Result callback for UserRecordSender, called on its worker thread.
 */
package com.raldador.lib.net;

public interface GLibHttpCallback {

	void onFinished(String response);

	void onError(String statusCode);
}
