/*
 * Blocking HTTP call built on HttpURLConnection. execute chooses a GET or a form POST depending on
 * whether params were added, reads the whole body as UTF-8 and wraps it with the status in an
 * HttpResponse. It must run off the main thread, as it does in HttpClient and UserRecordSender.
 */
package com.raldador.lib.util.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * One HTTP request: a GET, or a POST of its form (UTF-8) once it has params.
 */
public class HttpRequest2 {

	private final String url;
	private final ArrayList<FormParam> params = new ArrayList<FormParam>();

	public HttpRequest2(String url) {
		this.url = url;
	}

	public void addParam(FormParam param) {
		params.add(param);
	}

	public HttpResponse execute() throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// Ten seconds each to connect and to read; a timeout surfaces as an IOException.
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		try {
			if (!params.isEmpty()) {
				StringBuilder form = new StringBuilder();
				for (FormParam param : params) {
					if (form.length() > 0) {
						form.append('&');
					}
					// Both sides are encoded: name a b with value x&y gives a+b=x%26y.
					form.append(URLEncoder.encode(param.name, "UTF-8")).append('=')
							.append(URLEncoder.encode(param.value, "UTF-8"));
				}
				// Enabling output makes the connection send a POST.
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = connection.getOutputStream();
				out.write(form.toString().getBytes("UTF-8"));
				out.close();
			}
			int status = connection.getResponseCode();
			// Error statuses are read from the error stream, which may be null.
			InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			if (in != null) {
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) > 0;) {
					body.write(buffer, 0, n);
				}
				in.close();
			}
			return new HttpResponse(status, body.toString("UTF-8"));
		} finally {
			// Disconnect runs even when sending or reading fails.
			connection.disconnect();
		}
	}
}
