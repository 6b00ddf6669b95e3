/*
 * Passes 125 and 38 to AbstractData, both within byte range so nothing wraps, and holds sixteen
 * arrays. Values pass straight from setters to getters, and no field is derived from another.
 */
package com.privelix.empire.protocol.data.guildwar;

import com.privelix.protocol.data.AbstractData;

public class EntryGuildRoomOk extends AbstractData {
	/**
	 * Every array is kept by reference as supplied. Changing an array after calling its setter
	 * therefore changes what the getter later returns.
	 */
	private int[] playerId;
	private int[] sex;
	private String[] playerName;
	private int[] faceId;
	private int[] headId;
	private int[] colour;
	private int[] fight;
	private int[] level;
	private int[] vip;
	/**
	 * teamIndex and index are separate arrays, and nothing checks their values against the lengths
	 * of the other arrays. An index of 3 beside two-element arrays is stored without complaint.
	 */
	private int[] teamIndex;
	private int[] index;
	/**
	 * entryGuild and playerName are the only String arrays; the rest hold ints.
	 */
	private String[] entryGuild;
	private int[] position;
	private int[] status;
	private int[] donate;
	private int[] agent;

	public EntryGuildRoomOk(int sessionId, int serial) {
		// 125 fits in a signed byte, so the first value keeps its sign, where the guild classes
		// pass 32 instead.
		super((byte) 125, (byte) 38, sessionId, serial);
	}

	public EntryGuildRoomOk() {
		super((byte) 125, (byte) 38);
	}

	public int[] getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
	}

	public int[] getSex() {
		return sex;
	}

	public void setSex(int[] sex) {
		this.sex = sex;
	}

	public String[] getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String[] playerName) {
		this.playerName = playerName;
	}

	public int[] getFaceId() {
		return faceId;
	}

	public void setFaceId(int[] faceId) {
		this.faceId = faceId;
	}

	public int[] getHeadId() {
		return headId;
	}

	public void setHeadId(int[] headId) {
		this.headId = headId;
	}

	public int[] getColour() {
		return colour;
	}

	public void setColour(int[] colour) {
		this.colour = colour;
	}

	public int[] getFight() {
		return fight;
	}

	public void setFight(int[] fight) {
		this.fight = fight;
	}

	public int[] getLevel() {
		return level;
	}

	public void setLevel(int[] level) {
		this.level = level;
	}

	public int[] getVip() {
		return vip;
	}

	public void setVip(int[] vip) {
		this.vip = vip;
	}

	public int[] getTeamIndex() {
		return teamIndex;
	}

	public void setTeamIndex(int[] teamIndex) {
		this.teamIndex = teamIndex;
	}

	public int[] getIndex() {
		return index;
	}

	public void setIndex(int[] index) {
		this.index = index;
	}

	public String[] getEntryGuild() {
		return entryGuild;
	}

	public void setEntryGuild(String[] entryGuild) {
		this.entryGuild = entryGuild;
	}

	public int[] getPosition() {
		return position;
	}

	public void setPosition(int[] position) {
		this.position = position;
	}

	public int[] getStatus() {
		return status;
	}

	public void setStatus(int[] status) {
		this.status = status;
	}

	public int[] getDonate() {
		return donate;
	}

	public void setDonate(int[] donate) {
		this.donate = donate;
	}

	public int[] getAgent() {
		return agent;
	}

	public void setAgent(int[] agent) {
		this.agent = agent;
	}
}
