package com.privelix.empire.world.common.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 屏蔽字: classpath 上的 keywords.txt (UTF-8, 一行一个词)
 */
public class KeywordsUtil {

	private static final Logger log = Logger.getLogger(KeywordsUtil.class);

	public static final String RESOURCE = "keywords.txt";

	/**
	 * Read once when the class loads, so a change to keywords.txt needs a restart. Without the
	 * file the list is empty.
	 */
	private static final List<String> keywords = load();

	private static List<String> load() {
		List<String> list = new ArrayList<String>();
		try (InputStream in = KeywordsUtil.class.getClassLoader().getResourceAsStream(RESOURCE)) {
			if (in != null) {
				BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
				String line;
				while ((line = reader.readLine()) != null) {
					// Words are stored lower-case, so matching against the lower-cased text
					// ignores case.
					line = line.trim().toLowerCase();
					if (!line.isEmpty()) {
						list.add(line);
					}
				}
			}
		} catch (IOException e) {
			log.error("load " + RESOURCE + " error", e);
		}
		return list;
	}

	/** 屏蔽字替换成 '*' */
	public static String filterKeywords(String text) {
		if (text == null || text.isEmpty()) {
			return text;
		}
		// Matches are starred in place, so the result keeps the input's length.
		StringBuilder sb = new StringBuilder(text);
		String lower = text.toLowerCase();
		for (String word : keywords) {
			int idx = lower.indexOf(word);
			while (idx >= 0) {
				for (int i = idx; i < idx + word.length(); i++) {
					sb.setCharAt(i, '*');
				}
				idx = lower.indexOf(word, idx + word.length());
			}
		}
		return sb.toString();
	}

	/** 名字含屏蔽字或空白 */
	public static boolean isInvalidName(String name) {
		// Blank means empty after trim. With an empty list, only blank names are invalid.
		if (name == null || name.trim().isEmpty()) {
			return true;
		}
		String lower = name.toLowerCase();
		for (String word : keywords) {
			if (lower.contains(word)) {
				return true;
			}
		}
		return false;
	}
}
