/*
 * Guild message with code pair 32/104 carrying a guild id, a guild name and a player name. It can
 * be filled through the setters or built in one step with valueOf.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class BeInvite extends AbstractData {
	private int guildId;
	private String guildName;
	private String playerName;

	public BeInvite(int sessionId, int serial) {
		super((byte) 32, (byte) 104, sessionId, serial);
	}

	public BeInvite() {
		super((byte) 32, (byte) 104);
	}

	/**
	 * Builds through the no-argument constructor, so the result carries only the codes and no
	 * sessionId or serial. The fields are written directly, and null names are kept as given.
	 */
	public static BeInvite valueOf(int guildId, String guildName, String playerName) {
		BeInvite vo = new BeInvite();
		vo.guildId = guildId;
		vo.guildName = guildName;
		vo.playerName = playerName;
		return vo;
	}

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

	public String getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}
}
