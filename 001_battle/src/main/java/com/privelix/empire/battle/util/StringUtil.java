package com.privelix.empire.battle.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

/**
 * String helpers.
 */
public class StringUtil {

	/**
	 * Inflates GZIP bytes, as the world server compresses its base data, back to the UTF-8 text.
	 * Bytes that are not GZIP raise UncheckedIOException.
	 */
	public static String decompress(byte[] data) {
		try (GZIPInputStream zinput = new GZIPInputStream(new ByteArrayInputStream(data))) {
			ByteArrayOutputStream boutput = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int num;
			// read may return fewer bytes than asked, so only num bytes are written each time.
			while ((num = zinput.read(buf, 0, buf.length)) != -1) {
				boutput.write(buf, 0, num);
			}
			// Always decoded as UTF-8, whatever the platform charset is.
			return new String(boutput.toByteArray(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
