/*
 * Message data object, tagged with the byte pair 1 and 99 for AbstractData, that holds a list of
 * player entries as eight parallel arrays: area id, server name, player id, sex, level, name,
 * combat value and animation ids. Entry i is read by taking index i from each array. Each setter
 * only stores its array, and any array that is never set stays null.
 */
package com.privelix.empire.protocol.data.server;

import com.privelix.protocol.data.AbstractData;

public class GetChallengeRobotListOk extends AbstractData {

	public GetChallengeRobotListOk(int priority
			, int encrypt) {
		super((byte)1, (byte)99, priority, encrypt);
	}

	public GetChallengeRobotListOk(){
		super((byte)1, (byte)99);
	}

	
	/**
	 * 玩家区域id
	 */
	private int[] areaId;
	
	/**
	 * 玩家区域名称
	 */
	private String[] serverName;
	
	/**
	 * 玩家id
	 */
	private int[] playerIds;
	
	/**
	 * 玩家性别
	 */
	private int[] playerSexs;
	
	/**
	 * 玩家等级
	 */
	private int[] playerLevels;
	
	/**
	 * 玩家名称
	 */
	private String[] playerNames;
	
	/**
	 * 玩家战力
	 */
	private int[] playerCombats;
	
	/**
	 * 玩家动画ids
	 */
	private String[] animationIds;
	
	/**
	 * 获取areaId
	 * @return areaId
	 */
	public int[] getAreaId() {
		// Returns the live array, not a copy, so writing into it changes this object's data.
		return this.areaId;
	}
	
	/**
	 * 设置areaId
	 */
	public void setAreaId(int[] areaId) {
		// Stores the reference without a length check, so keeping the arrays the same length is
		// left to the caller. For three entries, each of the eight arrays needs length 3.
		this.areaId = areaId;
	}
	
	/**
	 * 获取serverName
	 * @return serverName
	 */
	public String[] getServerName() {
		return this.serverName;
	}
	
	/**
	 * 设置serverName
	 */
	public void setServerName(String[] serverName) {
		this.serverName = serverName;
	}
	
	/**
	 * 获取playerIds
	 * @return playerIds
	 */
	public int[] getPlayerIds() {
		return this.playerIds;
	}
	
	/**
	 * 设置playerIds
	 */
	public void setPlayerIds(int[] playerIds) {
		this.playerIds = playerIds;
	}
	
	/**
	 * 获取playerSexs
	 * @return playerSexs
	 */
	public int[] getPlayerSexs() {
		return this.playerSexs;
	}
	
	/**
	 * 设置playerSexs
	 */
	public void setPlayerSexs(int[] playerSexs) {
		this.playerSexs = playerSexs;
	}
	
	/**
	 * 获取playerLevels
	 * @return playerLevels
	 */
	public int[] getPlayerLevels() {
		return this.playerLevels;
	}
	
	/**
	 * 设置playerLevels
	 */
	public void setPlayerLevels(int[] playerLevels) {
		this.playerLevels = playerLevels;
	}
	
	/**
	 * 获取playerNames
	 * @return playerNames
	 */
	public String[] getPlayerNames() {
		return this.playerNames;
	}
	
	/**
	 * 设置playerNames
	 */
	public void setPlayerNames(String[] playerNames) {
		this.playerNames = playerNames;
	}
	
	/**
	 * 获取playerCombats
	 * @return playerCombats
	 */
	public int[] getPlayerCombats() {
		return this.playerCombats;
	}
	
	/**
	 * 设置playerCombats
	 */
	public void setPlayerCombats(int[] playerCombats) {
		this.playerCombats = playerCombats;
	}
	
	/**
	 * 获取animationIds
	 * @return animationIds
	 */
	public String[] getAnimationIds() {
		return this.animationIds;
	}
	
	/**
	 * 设置animationIds
	 */
	public void setAnimationIds(String[] animationIds) {
		// Holds one string per entry, unlike the single myAnimationIds string in the classes that
		// describe the player's own side.
		this.animationIds = animationIds;
	}

}
