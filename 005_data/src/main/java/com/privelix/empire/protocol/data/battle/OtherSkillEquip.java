/*
 * Mutable holder for one AbstractData message fixed to the codes 70 and 154, carrying three int
 * ids, two int arrays and a string. Both constructors pass the same codes, and the fields start at
 * Java defaults (0 or null) until their setters run.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class OtherSkillEquip extends AbstractData {
	private int battleId;
	private int playerId;
	private int itmeId;
	private int[] targetId;
	private int[] spotterAngle;
	private String param;

	public OtherSkillEquip(int sessionId, int serial) {
		// The cast turns 154 into the signed byte -102, because a Java byte only spans -128 to
		// 127.
		super((byte) 70, (byte) 154, sessionId, serial);
	}

	public OtherSkillEquip() {
		super((byte) 70, (byte) 154);
	}

	public int getBattleId() {
		return battleId;
	}

	public void setBattleId(int battleId) {
		this.battleId = battleId;
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public int getItmeId() {
		return itmeId;
	}

	public void setItmeId(int itmeId) {
		this.itmeId = itmeId;
	}

	public int[] getTargetId() {
		return targetId;
	}

	public void setTargetId(int[] targetId) {
		this.targetId = targetId;
	}

	public int[] getSpotterAngle() {
		return spotterAngle;
	}

	/**
	 * Stores the caller's array itself rather than a copy, so later edits to that array show
	 * through getSpotterAngle.
	 */
	public void setSpotterAngle(int[] spotterAngle) {
		this.spotterAngle = spotterAngle;
	}

	public String getParam() {
		return param;
	}

	public void setParam(String param) {
		this.param = param;
	}
}
