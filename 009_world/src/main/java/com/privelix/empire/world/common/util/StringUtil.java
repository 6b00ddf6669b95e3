package com.privelix.empire.world.common.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

/**
 * 字符串工具
 */
public class StringUtil {

	/** 全为数字(非空) */
	public static boolean isNumeric(String str) {
		if (str == null || str.isEmpty()) {
			return false;
		}
		for (int i = 0; i < str.length(); i++) {
			// Character.isDigit also accepts digits of other scripts. A true result says nothing
			// about the value fitting in an int.
			if (!Character.isDigit(str.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	/** 去掉utf8mb4字符(4字节, 如emoji), 数据库utf8列存不下 */
	public static String filterOffUtf8Mb4(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(text.length());
		// codePoints joins surrogate pairs, so a character such as U+1F600 is dropped whole. Lone
		// surrogates are below 0x10000 and are kept.
		text.codePoints().filter(cp -> cp < 0x10000).forEach(sb::appendCodePoint);
		return sb.toString();
	}

	/** UTF-8 后 gzip 压缩, 跨服同步大段json用 (战斗服解压) */
	public static byte[] compress(String str) {
		if (str == null) {
			// This is an empty array, not a gzip stream.
			return new byte[0];
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
				gzip.write(str.getBytes(StandardCharsets.UTF_8));
			}
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
