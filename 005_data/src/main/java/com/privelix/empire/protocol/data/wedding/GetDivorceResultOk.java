/*
 * Holds the list returned after a divorce as ten arrays, two about players and eight about
 * children, each with its own getter and setter. No method here compares the arrays, so matching
 * lengths and any pairing by index are left to the code that fills and reads them.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取离婚后小孩列表单元
 */
public class GetDivorceResultOk extends AbstractData {

	// 玩家id
	private int[] playerId;
	// 玩家名字
	private String[] playerName;
	// 小孩Id
	private int[] childId;
	// 小孩名字
	private String[] childName;
	// 小孩性别
	private byte[] childSex;
	// 小孩头像
	private int[] headId;
	// 小孩外貌
	private int[] faceId;
	// 小孩等级
	private int[] level;
	// 小孩战斗力
	private int[] childFight;
	// 小孩属性描述
	private String[] childProp;

	/**
	 * 0x54 is shared by every message shown in this package; 0x5F belongs to this reply.
	 */
	public GetDivorceResultOk(int sessionId, int serial) {
		super((byte) 0x54, (byte) 0x5F, sessionId, serial);
	}

	public GetDivorceResultOk() {
		super((byte) 0x54, (byte) 0x5F);
	}

	/**
	 * Returns null until setPlayerId is called; every array field here starts as null.
	 */
	public int[] getPlayerId() {
		return playerId;
	}

	/**
	 * Stores the caller's array itself, so later writes to that array show up in this object.
	 */
	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
	}

	public String[] getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String[] playerName) {
		this.playerName = playerName;
	}

	public int[] getChildId() {
		return childId;
	}

	public void setChildId(int[] childId) {
		this.childId = childId;
	}

	public String[] getChildName() {
		return childName;
	}

	public void setChildName(String[] childName) {
		this.childName = childName;
	}

	/**
	 * One byte per child here, while GetHouseInfoOk keeps child sex as ints.
	 */
	public byte[] getChildSex() {
		return childSex;
	}

	public void setChildSex(byte[] childSex) {
		this.childSex = childSex;
	}

	public int[] getHeadId() {
		return headId;
	}

	public void setHeadId(int[] headId) {
		this.headId = headId;
	}

	public int[] getFaceId() {
		return faceId;
	}

	public void setFaceId(int[] faceId) {
		this.faceId = faceId;
	}

	public int[] getLevel() {
		return level;
	}

	public void setLevel(int[] level) {
		this.level = level;
	}

	public int[] getChildFight() {
		return childFight;
	}

	public void setChildFight(int[] childFight) {
		this.childFight = childFight;
	}

	public String[] getChildProp() {
		return childProp;
	}

	public void setChildProp(String[] childProp) {
		this.childProp = childProp;
	}

}
