package com.privelix.empire.world.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * 文本表: classpath 上的 strValue.properties (UTF-8), 按 key 取文本; 没有的 key 返回 key 本身
 */
public class StrValueUtils {

	private static final Logger log = Logger.getLogger(StrValueUtils.class);

	public static final String RESOURCE = "strValue.properties";

	/**
	 * Built when the class loads, so the file is read once and changes need a restart.
	 */
	private static final StrValueUtils instance = new StrValueUtils();

	private final Properties values = new Properties();

	private StrValueUtils() {
		try (InputStream in = StrValueUtils.class.getClassLoader().getResourceAsStream(RESOURCE)) {
			if (in != null) {
				// Read through a UTF-8 reader. Properties.load on a bare stream would read
				// ISO-8859-1 instead.
				values.load(new InputStreamReader(in, StandardCharsets.UTF_8));
			}
		} catch (IOException e) {
			log.error("load " + RESOURCE + " error", e);
		}
	}

	public static StrValueUtils getInstance() {
		return instance;
	}

	public String getValueByKey(String key) {
		return values.getProperty(key, key);
	}
}
