/*
 * Converts an Integer array to and from a bracketed, comma-separated database string, and uses the
 * sentinel -1 for an empty array.
 */
package com.privelix.empire.world.common.converter;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.AttributeConverter;

import org.apache.commons.lang.StringUtils;

public class StringToIntegerArrayConverter implements AttributeConverter<Integer[], String> {

	@Override
	public String convertToDatabaseColumn(Integer[] attribute) {
		// convertToEntityAttribute turns this sentinel back into an empty array.
		if (attribute.length == 0) {
			return "-1";
		}
		return "[" + StringUtils.join(attribute, ",") + "]";
	}

	@Override
	public Integer[] convertToEntityAttribute(String dbData) {
		if (dbData.trim().equals("-1")) {
			return new Integer[0];
		}
		// Brackets are stripped before splitting, so "[3,5,8]" becomes {3,5,8}. Integer.parseInt
		// throws on any piece that is not a plain number, including one with spaces.
		String[] split = dbData.replaceAll("[\\[|\\]]", "").split(",");
		List<Integer> integerList = new ArrayList<Integer>(4);
		for (String string : split) {
			integerList.add(Integer.parseInt(string));
		}
		Integer[] result = new Integer[integerList.size()];
		for (int i = 0; i < integerList.size(); i++) {
			result[i] = integerList.get(i);
		}
		return result;
	}

}
