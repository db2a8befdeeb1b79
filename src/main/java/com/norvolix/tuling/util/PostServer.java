/*
 * Sends a JSON string by HTTP POST and returns the response body as a string, encoding both sides
 * as UTF-8.
 */
package com.norvolix.tuling.util;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class PostServer {

	/**
	 * 以UTF-8发送json到url，返回响应内容；请求失败时返回null
	 */
	public static String SendPost(String json, String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(json.getBytes(StandardCharsets.UTF_8));
			}
			try (InputStream in = conn.getInputStream()) {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			// Any exception ends here, including the IOException that getInputStream throws for an
			// HTTP error status; an empty response body instead gives an empty string.
			return null;
		}
	}

}
