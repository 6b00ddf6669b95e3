/*
 * Passes 32 and (byte) 129 to AbstractData, and holds five single values (fgName, firstTime,
 * sectionId, fgId, fgLevel) plus four arrays. The fields are only stored and read back through
 * plain getters and setters, with no logic between them.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class GetGuildBossRankOk extends AbstractData {
	private String fgName;
	private String firstTime;
	/**
	 * guildId, guildName, guildLevel and useTime are each stored by reference as given, with no
	 * length check, so keeping index i aligned across them is up to the code that fills them.
	 * Arrays that are never set stay null.
	 */
	private int[] guildId;
	private String[] guildName;
	private int[] guildLevel;
	private int[] useTime;
	private int sectionId;
	private int fgId;
	private int fgLevel;

	public GetGuildBossRankOk(int sessionId, int serial) {
		// The literal 129 is outside the byte range, so the cast wraps it to -127 before
		// AbstractData receives it.
		super((byte) 32, (byte) 129, sessionId, serial);
	}

	public GetGuildBossRankOk() {
		super((byte) 32, (byte) 129);
	}

	public String getFgName() {
		return fgName;
	}

	public void setFgName(String fgName) {
		this.fgName = fgName;
	}

	public String getFirstTime() {
		return firstTime;
	}

	public void setFirstTime(String firstTime) {
		this.firstTime = firstTime;
	}

	public int[] getGuildId() {
		return guildId;
	}

	public void setGuildId(int[] guildId) {
		this.guildId = guildId;
	}

	public String[] getGuildName() {
		return guildName;
	}

	public void setGuildName(String[] guildName) {
		this.guildName = guildName;
	}

	public int[] getGuildLevel() {
		return guildLevel;
	}

	public void setGuildLevel(int[] guildLevel) {
		this.guildLevel = guildLevel;
	}

	public int[] getUseTime() {
		return useTime;
	}

	public void setUseTime(int[] useTime) {
		this.useTime = useTime;
	}

	public int getSectionId() {
		return sectionId;
	}

	public void setSectionId(int sectionId) {
		this.sectionId = sectionId;
	}

	public int getFgId() {
		return fgId;
	}

	public void setFgId(int fgId) {
		this.fgId = fgId;
	}

	public int getFgLevel() {
		return fgLevel;
	}

	public void setFgLevel(int fgLevel) {
		this.fgLevel = fgLevel;
	}
}
