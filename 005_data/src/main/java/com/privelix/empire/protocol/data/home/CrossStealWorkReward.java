/*
 * Carries a steal request aimed at another player's servrantId, holding the local server id,
 * player id, name and sex and the target's server id and player id, on an AbstractData with the
 * byte pair 26 and 60. valueOf sets all seven fields, while the constructors leave them at 0 or
 * null.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

/**
 * 本服请求跨服偷产
 * 
 *
 */
public class CrossStealWorkReward extends AbstractData {
	//本服服务器ID
	private String serverId;
	//本服角色ID
	private int playerId;
	//本服角色姓名
	private String playerName;
	//本服角色性别
	private int sex;
	//跨服服务器信息
	private String targetServerId;
	//跨服角色信息
	private int targetPlayerId;
	//请求偷取的仆从id
	private int servrantId;
	
	/**
	 * 向目标服务器发送偷产请求
	 * @param serverId 本服服务器ID
	 * @param playerId 本服角色ID
	 * @param sex 本服角色性别
	 * @param playerName 本服角色姓名
	 * @param targetServerId 跨服服务器信息
	 * @param targetPlayerId 跨服角色信息
	 * @param servrantId 请求偷取的仆从id
	 */
	public static CrossStealWorkReward valueOf(String serverId, int playerId, int sex, String playerName, String targetServerId, int targetPlayerId, int servrantId){
		// Parameters arrive as serverId, playerId, sex, playerName, then the target values, and
		// the fields are assigned in a different order; serverId and targetServerId are both
		// Strings, so the compiler will not catch them swapped.
		CrossStealWorkReward cswr = new CrossStealWorkReward();
		cswr.serverId = serverId;
		cswr.playerId = playerId;
		cswr.playerName = playerName;
		cswr.sex = sex;
		cswr.targetServerId = targetServerId;
		cswr.targetPlayerId = targetPlayerId;
		cswr.servrantId = servrantId;
		return cswr;
	}
	
	public CrossStealWorkReward(int pid, int sn) {
		super((byte) 26, (byte) 60, pid, sn);
	}
	
	public CrossStealWorkReward() {
		super((byte) 26, (byte) 60);
	}
	public String getServerId() {
		return serverId;
	}
	public void setServerId(String serverId) {
		this.serverId = serverId;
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
	public int getServrantId() {
		return servrantId;
	}
	public void setServrantId(int servrantId) {
		this.servrantId = servrantId;
	}
	/**
	 * sex is an int here, while CrossSearchOk stores it as a byte.
	 */
	public int getSex() {
		return sex;
	}
	public void setSex(int sex) {
		this.sex = sex;
	}
}
