/*
 * Carries the result of a cross-server steal back to the player who made it. It holds the target
 * server id and player id, the items gained as two parallel arrays, a status flag, and details of
 * a general and a guardromon tied to the attempt. valueOf builds an instance that reads as a
 * failure, with status -1, no items and empty names, so a caller fills in fields only when the
 * steal succeeds. Both constructors pass the bytes 26 and 61 to AbstractData; the second one also
 * passes the session and serial ids.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

import org.apache.commons.lang.ArrayUtils;

/**
 * 窃取近服服务器的奖励
 * 
 *
 */
public class CrossStealWorkRewardOk extends AbstractData {

	private String targetServerId;//目标服务器id
	private int targetPlayerId;// 目标玩家id
	private int playerId;// 提交者玩家Id
	private String playerName;//提交者玩家昵称
	/**
	 * itemId and num are parallel arrays: num[i] is how many of item itemId[i] were gained, so the
	 * two arrays must always have the same length.
	 */
	private int[] itemId;// 获得物品id
	private int[] num;// 获得物品数量

	private int status;//是否成功  1成功  -1不成功
	private int servrantId;// 将领id
	private int guardromonTime;//将领恢复所需时间
	private String servrantName;//将领昵称
	private int guardromonId; // 照料兽id
	private int isHurt; // 照料兽是否受伤  0 未受伤,1受伤。
	private int defend;	// 防御力

	/**
	 * valueOf sets strings to "" and arrays to the shared empty array from commons-lang instead of
	 * leaving them null. playerId and the general and guardromon ints stay at the int default 0.
	 * serverId is stored as given, including null.
	 */
	public static CrossStealWorkRewardOk valueOf( int targetPlayerId, String serverId) {
		CrossStealWorkRewardOk steal = new CrossStealWorkRewardOk();
		steal.targetPlayerId = targetPlayerId;
		steal.targetServerId  = serverId;
		steal.playerName = "";
		// This starts as -1, the failure value; a caller sets 1 only on success, the other value
		// the field comment names.
		steal.status = -1;
		steal.itemId = ArrayUtils.EMPTY_INT_ARRAY;
		steal.num = ArrayUtils.EMPTY_INT_ARRAY;
		steal.servrantName = "";
		return steal;
	}

	public CrossStealWorkRewardOk(int sessionId, int serialId) {
		super((byte) 26, (byte) 61, sessionId, serialId);
	}
	public CrossStealWorkRewardOk() {
		super((byte) 26, (byte) 61);
	}

	public String getTargetServerId() {
		return targetServerId;
	}

	public void setTargetServerId(String targetServerId) {
		this.targetServerId = targetServerId;
	}

	public int getTargetPlayerId() {
		return targetPlayerId;
	}
	public void setTargetPlayerId(int targetPlayerId) {
		this.targetPlayerId = targetPlayerId;
	}
	public int[] getItemId() {
		return itemId;
	}
	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}
	public int[] getNum() {
		return num;
	}
	public void setNum(int[] num) {
		this.num = num;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public int getServrantId() {
		return servrantId;
	}
	public void setServrantId(int servrantId) {
		this.servrantId = servrantId;
	}
	
	public int getGuardromonTime() {
		return guardromonTime;
	}
	public void setGuardromonTime(int guardromonTime) {
		this.guardromonTime = guardromonTime;
	}
	public String getServrantName() {
		return servrantName;
	}
	public void setServrantName(String servrantName) {
		this.servrantName = servrantName;
	}
	public int getGuardromonId() {
		return guardromonId;
	}
	public void setGuardromonId(int guardromonId) {
		this.guardromonId = guardromonId;
	}
	public int getIsHurt() {
		return isHurt;
	}
	public void setIsHurt(int isHurt) {
		this.isHurt = isHurt;
	}
	public int getDefend() {
		return defend;
	}
	public void setDefend(int defend) {
		this.defend = defend;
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

}
