/*
 * Message data object, tagged with the byte pair 1 and 110 for AbstractData, that carries one
 * player's own profile: area id, server name, player id, sex, level, name, combat value and
 * animation ids. Its fields match the my-prefixed fields of GetChallengePlayerList one for one,
 * without the arrays of other players. Each accessor reads or writes its field directly, so unset
 * ints read as 0 and unset strings as null.
 */
package com.privelix.empire.protocol.data.server;

import com.privelix.protocol.data.AbstractData;

public class UpdateChallengeTopMyData extends AbstractData {

	/**
	 * This form forwards priority and encrypt along with the fixed byte pair, while the
	 * no-argument form passes only the pair.
	 */
	public UpdateChallengeTopMyData(int priority
			, int encrypt) {
		super((byte)1, (byte)110, priority, encrypt);
	}

	public UpdateChallengeTopMyData(){
		super((byte)1, (byte)110);
	}

	
	/**
	 * 我的区域id
	 */
	private int myAreaId;
	
	/**
	 * 服务器名称
	 */
	private String myServerName;
	
	/**
	 * 我的玩家id
	 */
	private int myPlayerId;
	
	/**
	 * 玩家性别
	 */
	private int myPlayerSex;
	
	/**
	 * 玩家等级
	 */
	private int myPlayerLevel;
	
	/**
	 * 玩家名称
	 */
	private String myPlayerName;
	
	/**
	 * 玩家战力
	 */
	private int myPlayerCombat;
	
	/**
	 * 动画id
	 */
	private String myAnimationIds;
	
	/**
	 * 获取myAreaId
	 * @return myAreaId
	 */
	public int getMyAreaId() {
		return this.myAreaId;
	}
	
	/**
	 * 设置myAreaId
	 */
	public void setMyAreaId(int myAreaId) {
		this.myAreaId = myAreaId;
	}
	
	/**
	 * 获取myServerName
	 * @return myServerName
	 */
	public String getMyServerName() {
		return this.myServerName;
	}
	
	/**
	 * 设置myServerName
	 */
	public void setMyServerName(String myServerName) {
		this.myServerName = myServerName;
	}
	
	/**
	 * 获取myPlayerId
	 * @return myPlayerId
	 */
	public int getMyPlayerId() {
		return this.myPlayerId;
	}
	
	/**
	 * 设置myPlayerId
	 */
	public void setMyPlayerId(int myPlayerId) {
		this.myPlayerId = myPlayerId;
	}
	
	/**
	 * 获取myPlayerSex
	 * @return myPlayerSex
	 */
	public int getMyPlayerSex() {
		return this.myPlayerSex;
	}
	
	/**
	 * 设置myPlayerSex
	 */
	public void setMyPlayerSex(int myPlayerSex) {
		this.myPlayerSex = myPlayerSex;
	}
	
	/**
	 * 获取myPlayerLevel
	 * @return myPlayerLevel
	 */
	public int getMyPlayerLevel() {
		return this.myPlayerLevel;
	}
	
	/**
	 * 设置myPlayerLevel
	 */
	public void setMyPlayerLevel(int myPlayerLevel) {
		this.myPlayerLevel = myPlayerLevel;
	}
	
	/**
	 * 获取myPlayerName
	 * @return myPlayerName
	 */
	public String getMyPlayerName() {
		return this.myPlayerName;
	}
	
	/**
	 * 设置myPlayerName
	 */
	public void setMyPlayerName(String myPlayerName) {
		this.myPlayerName = myPlayerName;
	}
	
	/**
	 * 获取myPlayerCombat
	 * @return myPlayerCombat
	 */
	public int getMyPlayerCombat() {
		return this.myPlayerCombat;
	}
	
	/**
	 * 设置myPlayerCombat
	 */
	public void setMyPlayerCombat(int myPlayerCombat) {
		this.myPlayerCombat = myPlayerCombat;
	}
	
	/**
	 * 获取myAnimationIds
	 * @return myAnimationIds
	 */
	public String getMyAnimationIds() {
		// Returns a single String rather than an array, and nothing here splits it into separate
		// ids.
		return this.myAnimationIds;
	}
	
	/**
	 * 设置myAnimationIds
	 */
	public void setMyAnimationIds(String myAnimationIds) {
		this.myAnimationIds = myAnimationIds;
	}

}
