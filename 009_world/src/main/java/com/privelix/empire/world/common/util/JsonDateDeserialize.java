package com.privelix.empire.world.common.util;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.util.Date;

/**
 * 自定义json的日期反序列化, 读 JsonDateSerializer 写出的格式(也接受毫秒数)
 */
public class JsonDateDeserialize extends JsonDeserializer<Date> {
	@Override
	public Date deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
		if (p.getCurrentToken() == JsonToken.VALUE_NUMBER_INT) {
			return new Date(p.getLongValue());
		}
		String text = p.getText();
		if (text == null || text.trim().isEmpty()) {
			return null;
		}
		return DateUtil.parse(text);
	}
}
