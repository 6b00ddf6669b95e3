/*
 * Converts a two-level Integer array to and from a string. Each row is written as a bracketed
 * comma list, rows are joined with "&", and -1 stands for an empty array.
 */
package com.privelix.empire.world.common.converter;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.AttributeConverter;

import org.apache.commons.lang.StringUtils;

public class StringToIntegerIntegerArrayConverter implements AttributeConverter<Integer[][], String> {

	@Override
	public String convertToDatabaseColumn(Integer[][] attribute) {
		if (attribute.length == 0) {
			return "-1";
		}
		List<String> list = new ArrayList<String>(attribute.length);
		for(int i = 0; i < attribute.length; ++i){
			Integer[] integers = attribute[i];
			list.add("[" + StringUtils.join(integers, ",") + "]");
		}
		// Example: {{1,2},{3}} is written as "[1,2]&[3]".
		return StringUtils.join(list, "&");
	}

	@Override
	public Integer[][] convertToEntityAttribute(String dbData) {
		if (dbData.trim().equals("-1")) {
			return new Integer[0][0];
		}
		// "&" separates rows and "," separates cells, so rows can differ in length. Example:
		// "[1,2]&[3]" reads back as {{1,2},{3}}.
		String[] split1 = dbData.replaceAll("[\\[|\\]]", "").split("&");
		Integer[][] pros = null;
		int i = 0;
		for (String string : split1) {
			String[] split2 = string.split(",");
			int j = 0;
			if(pros == null){
				// The outer array holds one entry per row; each row is sized by its own length.
				pros = new Integer[split1.length][];
			}
			pros[i] = new Integer[split2.length];
			for (String string_j : split2) {
				pros[i][j++] = Integer.parseInt(string_j);
			}
			++i;
		}
		return pros;
	}

}
