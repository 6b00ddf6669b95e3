/*
 * Message data object, tagged with the byte pair 1 and 100 for AbstractData, that pairs a list of
 * other players with a full profile of the player's own side. The two arrays areaId and playerId
 * name other players by position. The my-prefixed fields describe the player's own area, server,
 * id, sex, level, name, combat value and animation ids. Every accessor reads or writes its field
 * directly with no checks, so the object is filled through setters and read back field by field;
 * unset ints read as 0 and unset arrays and strings as null.
 */
package com.privelix.empire.protocol.data.server;

import com.privelix.protocol.data.AbstractData;

public class GetChallengePlayerList extends AbstractData {

	/**
	 * Both constructors use the same byte pair. This form also forwards priority and encrypt to
	 * AbstractData, while the no-argument form relies on AbstractData's two-argument constructor.
	 */
	public GetChallengePlayerList(int priority
			, int encrypt) {
		super((byte)1, (byte)100, priority, encrypt);
	}

	public GetChallengePlayerList(){
		super((byte)1, (byte)100);
	}

	
	/**
	 * 玩家区域id
	 */
	private int[] areaId;
	
	/**
	 * 玩家id
	 */
	private int[] playerId;
	
	/**
	 * 自己区域id
	 */
	private int myAreaId;
	
	/**
	 * 自己的服务器名称
	 */
	private String myServerName;
	
	/**
	 * 自己的玩家id
	 */
	private int myPlayerId;
	
	/**
	 * 自己的玩家性别
	 */
	private int myPlayerSex;
	
	/**
	 * 自己的玩家等级
	 */
	private int myPlayerLevel;
	
	/**
	 * 自己的玩家名称
	 */
	private String myPlayerName;
	
	/**
	 * 自己的玩家战力
	 */
	private int myPlayerCombat;
	
	/**
	 * 自己的动画id
	 */
	private String myAnimationIds;
	
	/**
	 * 获取areaId
	 * @return areaId
	 */
	public int[] getAreaId() {
		// Returns the stored array itself, so changes made through the returned reference show up
		// in this object.
		return this.areaId;
	}
	
	/**
	 * 设置areaId
	 */
	public void setAreaId(int[] areaId) {
		// Stores the caller's array reference as is. Nothing here checks that it has the same
		// length as playerId, so any pairing of the two by index is kept by the code that fills
		// them.
		this.areaId = areaId;
	}
	
	/**
	 * 获取playerId
	 * @return playerId
	 */
	public int[] getPlayerId() {
		return this.playerId;
	}
	
	/**
	 * 设置playerId
	 */
	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
	}
	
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
		return this.myAnimationIds;
	}
	
	/**
	 * 设置myAnimationIds
	 */
	public void setMyAnimationIds(String myAnimationIds) {
		this.myAnimationIds = myAnimationIds;
	}

}
