/*
 * Message with codes 125 and 2 holding three arrays and an int version, each set and read
 * separately.
 */
package com.privelix.empire.protocol.data.guildwar;

import com.privelix.protocol.data.AbstractData;

public class GuildFightInfoOk extends AbstractData {

	/** 返回已报名的公会 */
	private int[] guildId;// 已报名公会id
	private String[] guildName;// 公会名字
	private int[] num;// 公会人数

	private int version;

	public GuildFightInfoOk(byte reserved1, byte reserved2) {
		super((byte) 125,
				(byte) 2, reserved1, reserved2);
	}

	public GuildFightInfoOk() {
		super((byte) 125,
				(byte) 2);
	}

	public int[] getGuildId() {
		return guildId;
	}

	/**
	 * Arrays are stored by reference, and nothing ties the lengths of guildId, guildName and num,
	 * so a reader walking them with one index must confirm they match; three ids with two names
	 * would throw at the third name.
	 */
	public void setGuildId(int[] guildId) {
		this.guildId = guildId;
	}

	public String[] getGuildName() {
		return guildName;
	}

	public void setGuildName(String[] guildName) {
		this.guildName = guildName;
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
