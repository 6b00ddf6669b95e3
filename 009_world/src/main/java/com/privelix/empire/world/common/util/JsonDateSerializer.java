/*
 * Jackson serializer that writes a Date as a JSON string built by DateUtil.dateFormat, instead of
 * Jackson's default numeric timestamp.
 */
package com.privelix.empire.world.common.util;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.util.Date;

/**
 * 自定义json的日期序列化
 * 
 */

public class JsonDateSerializer extends JsonSerializer<Date> {
	@Override
	public void serialize(Date value, JsonGenerator gen, SerializerProvider serializers) throws IOException,
			JsonProcessingException {
		// The text written depends entirely on DateUtil.dateFormat.
		String dateStr = DateUtil.dateFormat(value);
		gen.writeString(dateStr);
	}

}
