/*
 * Mutable holder for an AbstractData message coded 70 and 159. It carries scalar ids and a round
 * counter, five int arrays of ids, x and y positions, angle and face, one explode player id and
 * one explode skill id next to their own x and y arrays, and a free-form string. Scalars start at
 * 0, and arrays and the string start at null. SendCurRoundInfoOk declares exactly the same fields
 * under code 160.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class SendCurRoundInfo extends AbstractData {
	private int battleId;
	private int playerId;
	private int roundCount;
	/**
	 * playerIds, postionX, postionY, angle and face are five separate arrays. Nothing in this
	 * class ties their lengths together, so any pairing by index is up to the code that fills
	 * them.
	 */
	private int[] playerIds;
	private int[] postionX;
	private int[] postionY;
	private int[] angle;
	private int[] face;
	private int explodePlayerId;
	private int explodeSkillId;
	private int[] explodePosX;
	private int[] explodePosY;
	private String battleInfo;

	public SendCurRoundInfo(int sessionId, int serial) {
		// 159 wraps to the byte -97.
		super((byte) 70, (byte) 159, sessionId, serial);
	}

	public SendCurRoundInfo() {
		super((byte) 70, (byte) 159);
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

	public int getRoundCount() {
		return roundCount;
	}

	public void setRoundCount(int roundCount) {
		this.roundCount = roundCount;
	}

	public int[] getPlayerIds() {
		return playerIds;
	}

	public void setPlayerIds(int[] playerIds) {
		this.playerIds = playerIds;
	}

	public int[] getPostionX() {
		return postionX;
	}

	public void setPostionX(int[] postionX) {
		this.postionX = postionX;
	}

	public int[] getPostionY() {
		return postionY;
	}

	public void setPostionY(int[] postionY) {
		this.postionY = postionY;
	}

	public int[] getAngle() {
		return angle;
	}

	public void setAngle(int[] angle) {
		this.angle = angle;
	}

	public int[] getFace() {
		return face;
	}

	public void setFace(int[] face) {
		this.face = face;
	}

	public int getExplodePlayerId() {
		return explodePlayerId;
	}

	public void setExplodePlayerId(int explodePlayerId) {
		this.explodePlayerId = explodePlayerId;
	}

	public int getExplodeSkillId() {
		return explodeSkillId;
	}

	public void setExplodeSkillId(int explodeSkillId) {
		this.explodeSkillId = explodeSkillId;
	}

	public int[] getExplodePosX() {
		return explodePosX;
	}

	public void setExplodePosX(int[] explodePosX) {
		this.explodePosX = explodePosX;
	}

	public int[] getExplodePosY() {
		return explodePosY;
	}

	public void setExplodePosY(int[] explodePosY) {
		this.explodePosY = explodePosY;
	}

	public String getBattleInfo() {
		return battleInfo;
	}

	public void setBattleInfo(String battleInfo) {
		this.battleInfo = battleInfo;
	}
}
