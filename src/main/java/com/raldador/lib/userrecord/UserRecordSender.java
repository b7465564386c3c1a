package com.raldador.lib.userrecord;

import com.raldador.lib.net.GLibHttpCallback;
import com.raldador.lib.util.http.FormParam;
import com.raldador.lib.util.http.HttpRequest2;
import com.raldador.lib.util.http.HttpResponse;

/**
 * Posts a RecordPayload to the platform server on a new thread, sending it both in the pipe form
 * and as JSON.
 */
public class UserRecordSender {

	/**
	 * Posts the payload's "data" and "jsonData" off the main thread. The body goes to onFinished
	 * on success; the status, or the failure, to onError.
	 */
	public static void send(final String url, final RecordPayload payload, final GLibHttpCallback callback) {
		// The callbacks run on this worker thread, not the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpRequest2 request = new HttpRequest2(url);
					request.addParam(new FormParam("data", payload.getData()));
					request.addParam(new FormParam("jsonData", payload.getJsonData()));
					HttpResponse response = request.execute();
					// isSuccess decides the outcome; a non-success body is dropped and only the
					// status code is reported.
					if (response.isSuccess()) {
						callback.onFinished(response.getBody());
					} else {
						callback.onError(String.valueOf(response.getStatusCode()));
					}
				} catch (Exception e) {
					// Any exception, including connection and encoding errors, reaches onError as
					// its toString text.
					callback.onError(e.toString());
				}
			}
		}).start();
	}
}
