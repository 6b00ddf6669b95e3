/*
 * Holds three int scalars, one string and twenty-three arrays for an AbstractData message coded 70
 * and 163. Every accessor is a plain get or set of its field, with no checks, copies or derived
 * values. The class therefore imposes no relation between the arrays, and whatever shape they have
 * comes from the code that fills them.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class SynchronousBattleInfoOk extends AbstractData {
	private int battleId;
	private int roundNum;
	private String battleInfo;
	/**
	 * Here playerId is an int array, unlike the single int of the same name in
	 * SynchronousBattleInfo.
	 */
	private int[] playerId;
	private int[] camp;
	/**
	 * hp and propsIds are String arrays, while the other per-entry arrays are int arrays, so in
	 * this class their elements are text, not numbers.
	 */
	private String[] hp;
	private int[] sp;
	private int[] CTB;
	private int[] postionX;
	private int[] postionY;
	private int[] angle;
	private int[] face;
	private int[] onlineStatus;
	private int[] beKilledCount;
	private String[] propsIds;
	private int[] masterId;
	private int[] dataIds;
	/**
	 * buffPlayerId, buffId, buffCount and buffPassCtb form a separate group of four arrays.
	 * Nothing here ties their lengths to the length of playerId.
	 */
	private int[] buffPlayerId;
	private int[] buffId;
	private int[] buffCount;
	private int[] buffPassCtb;
	/**
	 * In SendCurRoundInfo the explode player and skill are single ints; here they are arrays. An
	 * explodePosNum array sits beside the explodePosX and explodePosY arrays.
	 */
	private int[] explodePlayerId;
	private int[] explodeSkillId;
	private int[] explodePosNum;
	private int[] explodePosX;
	private int[] explodePosY;
	/**
	 * A plain int whose range this class does not enforce.
	 */
	private int finishPercent;

	public SynchronousBattleInfoOk(int sessionId, int serial) {
		// 163 wraps to the byte -93.
		super((byte) 70, (byte) 163, sessionId, serial);
	}

	public SynchronousBattleInfoOk() {
		super((byte) 70, (byte) 163);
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

	public String getBattleInfo() {
		return battleInfo;
	}

	public void setBattleInfo(String battleInfo) {
		this.battleInfo = battleInfo;
	}

	public int[] getPlayerId() {
		return playerId;
	}

	/**
	 * Stores the caller's array as is, and so does every array setter in this class. Filling one
	 * message from another's getters makes both share the arrays.
	 */
	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
	}

	public int[] getCamp() {
		return camp;
	}

	public void setCamp(int[] camp) {
		this.camp = camp;
	}

	public String[] getHp() {
		return hp;
	}

	public void setHp(String[] hp) {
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

	public int[] getOnlineStatus() {
		return onlineStatus;
	}

	public void setOnlineStatus(int[] onlineStatus) {
		this.onlineStatus = onlineStatus;
	}

	public int[] getBeKilledCount() {
		return beKilledCount;
	}

	public void setBeKilledCount(int[] beKilledCount) {
		this.beKilledCount = beKilledCount;
	}

	public String[] getPropsIds() {
		return propsIds;
	}

	public void setPropsIds(String[] propsIds) {
		this.propsIds = propsIds;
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

	public int getFinishPercent() {
		return finishPercent;
	}

	public void setFinishPercent(int finishPercent) {
		this.finishPercent = finishPercent;
	}
}
