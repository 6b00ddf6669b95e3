/*
 * Carries a state snapshot of a watched battle: three single ints for battle id, round number and
 * finish percentage, then twenty int arrays for units, their buffs and explosions, under the byte
 * pair 120 and 120 given to the inherited base. Every field has only a plain getter and setter,
 * and no method computes anything from the stored values.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class SynchronousWatchOk extends AbstractData {
	private int battleId;
	private int roundNum;
	/**
	 * finishPercent has no bounds check, so values outside 0 to 100 are stored as given.
	 */
	private int finishPercent;
	/**
	 * The unit arrays from playerId through dataIds are separate references, each null until set
	 * and stored without copying; nothing here requires them to share a length.
	 */
	private int[] playerId;
	private int[] camp;
	private int[] hp;
	private int[] sp;
	/**
	 * The field name is all capitals, which gives the accessors the names getCTB and setCTB, while
	 * the related buff array uses the spelling buffPassCtb.
	 */
	private int[] CTB;
	/**
	 * postionX and postionY are used as spelled, so their accessors are getPostionX and
	 * getPostionY.
	 */
	private int[] postionX;
	private int[] postionY;
	private int[] angle;
	private int[] face;
	private int[] masterId;
	private int[] dataIds;
	/**
	 * The four buff arrays carry their own buffPlayerId array, apart from playerId, and this class
	 * does not relate the lengths of either group.
	 */
	private int[] buffPlayerId;
	private int[] buffId;
	private int[] buffCount;
	private int[] buffPassCtb;
	/**
	 * The five explosion arrays are likewise independent, with no check that explodePosNum matches
	 * the lengths of explodePosX or explodePosY.
	 */
	private int[] explodePlayerId;
	private int[] explodeSkillId;
	private int[] explodePosNum;
	private int[] explodePosX;
	private int[] explodePosY;

	public SynchronousWatchOk(int sessionId, int serial) {
		super((byte) 120, (byte) 120, sessionId, serial);
	}

	public SynchronousWatchOk() {
		super((byte) 120, (byte) 120);
	}

	public int getBattleId() {
		return battleId;
	}

	public void setBattleId(int battleId) {
		this.battleId = battleId;
	}

	public int getRoundNum() {
		return roundNum;
	}

	public void setRoundNum(int roundNum) {
		this.roundNum = roundNum;
	}

	public int getFinishPercent() {
		return finishPercent;
	}

	public void setFinishPercent(int finishPercent) {
		this.finishPercent = finishPercent;
	}

	public int[] getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
	}

	public int[] getCamp() {
		return camp;
	}

	public void setCamp(int[] camp) {
		this.camp = camp;
	}

	public int[] getHp() {
		return hp;
	}

	public void setHp(int[] hp) {
		this.hp = hp;
	}

	public int[] getSp() {
		return sp;
	}

	public void setSp(int[] sp) {
		this.sp = sp;
	}

	public int[] getCTB() {
		return CTB;
	}

	public void setCTB(int[] CTB) {
		this.CTB = CTB;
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

	public int[] getMasterId() {
		return masterId;
	}

	public void setMasterId(int[] masterId) {
		this.masterId = masterId;
	}

	public int[] getDataIds() {
		return dataIds;
	}

	public void setDataIds(int[] dataIds) {
		this.dataIds = dataIds;
	}

	public int[] getBuffPlayerId() {
		return buffPlayerId;
	}

	public void setBuffPlayerId(int[] buffPlayerId) {
		this.buffPlayerId = buffPlayerId;
	}

	public int[] getBuffId() {
		return buffId;
	}

	public void setBuffId(int[] buffId) {
		this.buffId = buffId;
	}

	public int[] getBuffCount() {
		return buffCount;
	}

	public void setBuffCount(int[] buffCount) {
		this.buffCount = buffCount;
	}

	public int[] getBuffPassCtb() {
		return buffPassCtb;
	}

	public void setBuffPassCtb(int[] buffPassCtb) {
		this.buffPassCtb = buffPassCtb;
	}

	public int[] getExplodePlayerId() {
		return explodePlayerId;
	}

	public void setExplodePlayerId(int[] explodePlayerId) {
		this.explodePlayerId = explodePlayerId;
	}

	public int[] getExplodeSkillId() {
		return explodeSkillId;
	}

	public void setExplodeSkillId(int[] explodeSkillId) {
		this.explodeSkillId = explodeSkillId;
	}

	public int[] getExplodePosNum() {
		return explodePosNum;
	}

	public void setExplodePosNum(int[] explodePosNum) {
		this.explodePosNum = explodePosNum;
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
}
