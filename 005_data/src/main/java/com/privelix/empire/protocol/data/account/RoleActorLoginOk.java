/*
 * Flat data bean of twenty-three fields, mostly ints and strings plus two bytes, a boolean and one
 * String array, each with a plain getter and setter and no checks. Both constructors pass (10, 14)
 * to AbstractData, the four-argument one adding a session id and serial. A bean that is built but
 * never filled carries 0, false and null.
 */
package com.privelix.empire.protocol.data.account;

import com.privelix.protocol.data.AbstractData;

public class RoleActorLoginOk extends AbstractData {
	private int maxLevel;
	private int upgradeexp;
	private int guideLevel;
	private int blastLevel;
	private int honor;
	private String player_title;
	/**
	 * The only array field; setWbUserId keeps the caller's array rather than a copy, so changes
	 * made to it afterwards show through the getter.
	 */
	private String[] wbUserId;
	private int qualifyingLevel;
	private int zsleve;
	/**
	 * Read with getDoubleCard, not isDoubleCard, so code that looks only for an is-prefixed
	 * accessor finds none.
	 */
	private boolean doubleCard;
	private int vipMark;
	private int vipLastDay;
	private int playerId;
	private String playerName;
	private byte playerSex;
	private int level;
	private int exp;
	private String guildName;
	/**
	 * A byte, unlike the int vipLevel array in GetRoleActorInfoOk, so an int level must be cast
	 * and values past 127 wrap, for example 128 becomes -128.
	 */
	private byte vipLevel;
	private int fighting;
	private int guildId;
	private int steps;
	/**
	 * A single free-form string; nothing in this class parses or checks its content.
	 */
	private String property;

	public RoleActorLoginOk(int sessionId, int serial) {
		super((byte) 10, (byte) 14, sessionId, serial);
	}

	public RoleActorLoginOk() {
		super((byte) 10, (byte) 14);
	}

	public int getMaxLevel() {
		return maxLevel;
	}

	public void setMaxLevel(int maxLevel) {
		this.maxLevel = maxLevel;
	}

	public int getUpgradeexp() {
		return upgradeexp;
	}

	public void setUpgradeexp(int upgradeexp) {
		this.upgradeexp = upgradeexp;
	}

	public int getGuideLevel() {
		return guideLevel;
	}

	public void setGuideLevel(int guideLevel) {
		this.guideLevel = guideLevel;
	}

	public int getBlastLevel() {
		return blastLevel;
	}

	public void setBlastLevel(int blastLevel) {
		this.blastLevel = blastLevel;
	}

	public int getHonor() {
		return honor;
	}

	public void setHonor(int honor) {
		this.honor = honor;
	}

	public String getPlayer_title() {
		return player_title;
	}

	public void setPlayer_title(String player_title) {
		this.player_title = player_title;
	}

	public String[] getWbUserId() {
		return wbUserId;
	}

	public void setWbUserId(String[] wbUserId) {
		this.wbUserId = wbUserId;
	}

	public int getQualifyingLevel() {
		return qualifyingLevel;
	}

	public void setQualifyingLevel(int qualifyingLevel) {
		this.qualifyingLevel = qualifyingLevel;
	}

	public int getZsleve() {
		return zsleve;
	}

	public void setZsleve(int zsleve) {
		this.zsleve = zsleve;
	}

	public boolean getDoubleCard() {
		return doubleCard;
	}

	public void setDoubleCard(boolean doubleCard) {
		this.doubleCard = doubleCard;
	}

	public int getVipMark() {
		return vipMark;
	}

	public void setVipMark(int vipMark) {
		this.vipMark = vipMark;
	}

	public int getVipLastDay() {
		return vipLastDay;
	}

	public void setVipLastDay(int vipLastDay) {
		this.vipLastDay = vipLastDay;
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public String getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public byte getPlayerSex() {
		return playerSex;
	}

	public void setPlayerSex(byte playerSex) {
		this.playerSex = playerSex;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getExp() {
		return exp;
	}

	public void setExp(int exp) {
		this.exp = exp;
	}

	public String getGuildName() {
		return guildName;
	}

	public void setGuildName(String guildName) {
		this.guildName = guildName;
	}

	public byte getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(byte vipLevel) {
		this.vipLevel = vipLevel;
	}

	public int getFighting() {
		return fighting;
	}

	public void setFighting(int fighting) {
		this.fighting = fighting;
	}

	public int getGuildId() {
		return guildId;
	}

	public void setGuildId(int guildId) {
		this.guildId = guildId;
	}

	public int getSteps() {
		return steps;
	}

	public void setSteps(int steps) {
		this.steps = steps;
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}
}
