/*
 * Carries per-guild parallel arrays and a single version int over AbstractData under the pair 125,
 * 46. serverId is a String[] while guildId is an int[], so the two are filled with different
 * element types. Setters store references as given, with no copying or length checks.
 */
package com.privelix.empire.protocol.data.guildwar;

import com.privelix.protocol.data.AbstractData;

public class OldGuildWarMesOk extends AbstractData {
	private int[] guildId;
	private String[] serverId;
	private int[] level;
	private String[] name;
	private int[] num;
	private int version;

	public OldGuildWarMesOk(int sessionId, int serial) {
		super((byte) 125, (byte) 46, sessionId, serial);
	}

	public OldGuildWarMesOk() {
		super((byte) 125, (byte) 46);
	}

	public int[] getGuildId() {
		return guildId;
	}

	public void setGuildId(int[] guildId) {
		this.guildId = guildId;
	}

	/**
	 * Holds server ids as strings, while CrossWatchMes keeps its serverId as int[], so moving
	 * values between the two needs a conversion.
	 */
	public String[] getServerId() {
		return serverId;
	}

	public void setServerId(String[] serverId) {
		this.serverId = serverId;
	}

	public int[] getLevel() {
		return level;
	}

	public void setLevel(int[] level) {
		this.level = level;
	}

	public String[] getName() {
		return name;
	}

	public void setName(String[] name) {
		this.name = name;
	}

	public int[] getNum() {
		return num;
	}

	public void setNum(int[] num) {
		this.num = num;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}
}
