/*
 * Bean for one guild's place in a bracket: id, name, round, position and a map of results. Sorting
 * a list of them orders it by position.
 */
package com.privelix.empire.room.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * 公会战第三阶段公会对战信息，以JSON存于Redis的GUILDWAR:STAGE:THREE哈希中；按对阵序号排序
 */
public class GuildFightInfo implements Comparable<GuildFightInfo> {
	// 公会ID
	private int guildId;
	// 公会名
	private String guildName;
	// 晋级轮次(强数)
	private int num;
	// 对阵序号
	private int index;
	// 各场结果
	private Map<Integer, Integer> resultMap = new HashMap<Integer, Integer>();

	public int getGuildId() {
		return guildId;
	}

	public void setGuildId(int guildId) {
		this.guildId = guildId;
	}

	public String getGuildName() {
		return guildName;
	}

	public void setGuildName(String guildName) {
		this.guildName = guildName;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public Map<Integer, Integer> getResultMap() {
		return resultMap;
	}

	public void setResultMap(Map<Integer, Integer> resultMap) {
		this.resultMap = resultMap;
	}

	@Override
	public int compareTo(GuildFightInfo o) {
		// Integer.compare cannot overflow the way subtraction can. Index 3 against 5 gives a
		// negative result, so lower positions sort first. Two guilds with the same index compare
		// as 0, which a sorted set would treat as one entry.
		return Integer.compare(index, o.index);
	}
}
