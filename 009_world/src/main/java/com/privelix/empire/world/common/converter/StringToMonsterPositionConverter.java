/*
 * Converts a list of MonsterPosition entries to and from a string. Each entry is written as
 * "[monsterId,x,y]", and entries are joined by "&".
 */
package com.privelix.empire.world.common.converter;

import com.privelix.empire.world.map.MonsterPosition;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.AttributeConverter;

import org.apache.commons.collections.ListUtils;
import org.apache.commons.lang.StringUtils;

public class StringToMonsterPositionConverter implements AttributeConverter<List, String> {

	@Override
	public String convertToDatabaseColumn(List attribute) {
		StringBuilder sb = new StringBuilder();
		// An empty list produces an empty string, which the reader maps back to an empty list.
		int size = attribute.size();
		for (int i = 0; i < size; i++) {
			MonsterPosition mp = (MonsterPosition) attribute.get(i);
			sb.append("[")
					.append(mp.getMonsterId())
					.append(",")
					.append(mp.getPosX())
					.append(",")
					.append(mp.getPosY())
					.append("]");
			// "&" goes only between entries, never after the last one.
			if (i != size - 1) {
				sb.append("&");
			}
		}
		return sb.toString();
	}

	@Override
	public List convertToEntityAttribute(String dbData) {
		// An empty value or "0" means no monsters. In that case the shared unmodifiable empty list
		// from ListUtils is returned, and callers must not add to it.
		if (!StringUtils.isEmpty(dbData) && !dbData.trim().equals("0")) {
			dbData = dbData.replaceAll("\\s|\\[|\\]", "");
			String[] mpArr = dbData.split("&");
			int length = mpArr.length;
			List<MonsterPosition> result = new ArrayList<MonsterPosition>(length);
			for(String string : mpArr){
				// Each entry must contain at least three numbers in the order id, x, y. Any extra
				// numbers are ignored.
				String[] mpAttArr = string.split(",");
				int monsterId = Integer.parseInt(mpAttArr[0]);
				int posX = Integer.parseInt(mpAttArr[1]);
				int posY = Integer.parseInt(mpAttArr[2]);
				result.add(MonsterPosition.valueOf(monsterId, posX, posY));
			}
			return result;
		}
		return ListUtils.EMPTY_LIST;
	}
}
