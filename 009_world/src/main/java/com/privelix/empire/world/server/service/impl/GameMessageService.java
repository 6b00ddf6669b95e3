package com.privelix.empire.world.server.service.impl;

import com.privelix.empire.world.common.util.StrValueUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

/**
 * The player-facing texts by the player's language and key. A language's texts are in
 * strValue_&lt;language&gt;.properties (UTF-8) on the classpath; a key a language lacks, or a player
 * without a language, gets the default text of StrValueUtils (strValue.properties), the same
 * texts GameMessages holds.
 */
public class GameMessageService {

	private static final Logger log = Logger.getLogger(GameMessageService.class);

	/**
	 * One cache entry per language.
	 */
	private static final Map<String, Properties> languages = new ConcurrentHashMap<String, Properties>();

	/** drops the loaded languages, so each is read again on its next use */
	public static void loadGameMessage() {
		languages.clear();
		StrValueUtils.getInstance();
	}

	public static String getGameMessage(String language, String key) {
		// A null or empty language goes straight to the default text.
		if (language != null && language.length() > 0) {
			String value = getLanguage(language).getProperty(key);
			if (value != null) {
				return value;
			}
		}
		return StrValueUtils.getInstance().getValueByKey(key);
	}

	private static Properties getLanguage(String language) {
		Properties values = languages.get(language);
		if (values == null) {
			values = new Properties();
			String resource = "strValue_" + language + ".properties";
			try (InputStream in = GameMessageService.class.getClassLoader().getResourceAsStream(resource)) {
				// A missing resource leaves an empty Properties, which is still cached. Every key
				// of that language then falls back to the default, and the file is not looked up
				// again until loadGameMessage.
				if (in != null) {
					// Read through a UTF-8 reader because Properties.load(InputStream) assumes
					// ISO-8859-1.
					values.load(new InputStreamReader(in, StandardCharsets.UTF_8));
				}
			} catch (IOException e) {
				log.error("load " + resource + " error", e);
			}
			// The language is also cached after an IOException, with whatever was loaded.
			languages.put(language, values);
		}
		return values;
	}
}
