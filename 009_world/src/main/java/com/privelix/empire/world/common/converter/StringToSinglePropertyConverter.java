/*
 * Converts one key/value pair to and from the string "[key,value]", and writes -1 when the pair is
 * null.
 */
package com.privelix.empire.world.common.converter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.persistence.AttributeConverter;

public class StringToSinglePropertyConverter implements AttributeConverter<SingleProperty, String> {

	@Override
	public String convertToDatabaseColumn(SingleProperty attribute) {
		if (attribute == null) {
			return "-1";
		}
		StringBuilder sb = new StringBuilder();
		sb.append("[").append(attribute.getKey()).append(",").append(attribute.getValue()).append("]");
		return sb.toString();
	}

	@Override
	public SingleProperty convertToEntityAttribute(String dbData) {
		// Only the first bracketed pair of unsigned digits is used, so "[3,50]" gives key 3 and
		// value 50. Any text around it is ignored.
		Pattern pattern = Pattern.compile("\\[(\\d+)\\,(\\d+)\\]");
		Matcher matcher = pattern.matcher(dbData);
		if(matcher.find()){
			int xLength = Integer.parseInt(matcher.group(1));
			int yLength = Integer.parseInt(matcher.group(2));
			return SingleProperty.valueOf(xLength, yLength);
		}
		// A value with no match, such as the -1 sentinel or negative numbers, reads back as null.
		return null;
	}
}
