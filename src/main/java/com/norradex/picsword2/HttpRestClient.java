/*
 * Sends GET and POST requests through one shared asynchronous client, prefixing each relative path
 * with a base address so callers supply only a path, parameters and a handler. Responses reach the
 * handler rather than being returned.
 */
package com.norradex.picsword2;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class HttpRestClient {
	private static final String BASE_URL = "http://www.wordgame.example/app/";

	/**
	 * One static client serves every request from both methods.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient();

	public static void get(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		client.get(getAbsoluteUrl(url), params, responseHandler);
	}

	public static void post(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		client.post(getAbsoluteUrl(url), params, responseHandler);
	}

	/**
	 * The property is read on each call, so a later change applies to later requests; no slash is
	 * inserted, so "scores" is appended directly after the base.
	 */
	private static String getAbsoluteUrl(String relativeUrl) {
		// the system property picsword.base_url points the client at another server, such as the stand-in in stubs/
		return System.getProperty("picsword.base_url", BASE_URL) + relativeUrl;
	}
}
