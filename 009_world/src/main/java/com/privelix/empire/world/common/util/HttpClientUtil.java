package com.privelix.empire.world.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * HTTP POST, 返回应答正文
 */
public class HttpClientUtil {

	private static final int TIMEOUT = 10000;

	public static String PostData(String url, String data) throws IOException {
		return PostData(url, data.getBytes(StandardCharsets.UTF_8));
	}

	public static String PostData(String url, byte[] data) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setRequestMethod("POST");
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setDoOutput(true);
			try (OutputStream out = conn.getOutputStream()) {
				out.write(data);
			}
			int code = conn.getResponseCode();
			try (InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream()) {
				return in == null ? "" : new String(CryptionUtil.inputStream2byte(in), StandardCharsets.UTF_8);
			}
		} finally {
			conn.disconnect();
		}
	}
}
