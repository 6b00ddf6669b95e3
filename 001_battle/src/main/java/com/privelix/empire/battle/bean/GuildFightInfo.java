/*
 * Mutable holder for one guild's entry: an id, a name, a num counter and a free-form result map,
 * with plain accessors and no logic of its own.
 */
package com.privelix.empire.battle.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * A guild's stage in the guild war final, kept as JSON in Redis.
 */
public class GuildFightInfo {

	private int guildId;
	private String guildName;
	private int num;
	/**
	 * Starts as an empty HashMap, so it is not null until setResultMap is given null; getResultMap
	 * hands out this live map, which callers change in place.
	 */
	private Map<String, Object> resultMap = new HashMap<String, Object>();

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

	public Map<String, Object> getResultMap() {
		return resultMap;
	}

	public void setResultMap(Map<String, Object> resultMap) {
		this.resultMap = resultMap;
	}
}
