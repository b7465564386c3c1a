/*
 * Name and value pair that HttpRequest2 URL-encodes into its form body.
 */
package com.raldador.lib.util.http;

public class FormParam {

	final String name;
	final String value;

	public FormParam(String name, String value) {
		this.name = name;
		this.value = value;
	}
}
