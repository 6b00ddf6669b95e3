/*
 * Converts an integer-to-integer map to a "[k,v]&[k,v]" string, and reads it back through
 * ServiceUtils.parseProperty.
 */
package com.privelix.empire.world.common.converter;

import com.privelix.empire.world.common.util.ServiceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.persistence.AttributeConverter;

import org.apache.commons.lang.StringUtils;

public class StringToPropertyConverter implements AttributeConverter<Map, String> {

	@Override
	public String convertToDatabaseColumn(Map attribute) {
		// Null and empty maps are both written as -1, so the two cannot be told apart once stored.
		if (attribute == null || attribute.isEmpty()) {
			return "-1";
		}
		List<String> list = new ArrayList<String>(attribute.size());
		for (Map.Entry<Integer, Integer> entry : (Set<Map.Entry<Integer, Integer>>) attribute.entrySet()) {
			// Entries appear in the map's own iteration order. Example: {1=10, 2=20} is written as
			// "[1,10]&[2,20]".
			list.add("[" + entry.getKey() + "," + entry.getValue() + "]");
		}
		return StringUtils.join(list, "&");
	}

	@Override
	public Map<Integer, Integer> convertToEntityAttribute(String dbData) {
		return ServiceUtils.parseProperty(dbData);
	}
}
