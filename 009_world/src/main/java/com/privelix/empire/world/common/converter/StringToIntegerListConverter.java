/*
 * Converts a list of integers to and from a bracketed, comma-separated string such as "[4,7]".
 */
package com.privelix.empire.world.common.converter;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.AttributeConverter;

import org.apache.commons.lang.StringUtils;

public class StringToIntegerListConverter implements AttributeConverter<List, String> {

	@Override
	public String convertToDatabaseColumn(List attribute) {
		// An empty list is written as "[]", which reads back as an empty list.
		return "[" + StringUtils.join(attribute, ",") + "]";
	}

	@Override
	public List<Integer> convertToEntityAttribute(String dbData) {
		// Whitespace is removed along with the brackets. A blank or "[]" value therefore yields no
		// pieces instead of one empty piece that parseInt would reject.
		String stripped = dbData.replaceAll("\\s|\\[|\\]", "");
		String[] split = stripped.isEmpty() ? new String[0] : stripped.split(",");
		int length = split.length;
		List<Integer> integerList = new ArrayList<Integer>(length);
		for(int i = 0; i < length; ++i){
			integerList.add(Integer.parseInt(split[i]));
		}
		return integerList;
	}

}
