/*
 * Holds eleven single fields under the byte codes 89 and 19: one String, name, and ten ints, among
 * them lineStatus, fighting, friendId, level and serverId. Apart from lineStatus, fighting and
 * friendId, its fields repeat InviteAwardOk's profile fields. It has no successFlag, code or
 * playerId. The ints read 0 and name reads null until set.
 */
package com.privelix.empire.protocol.data.invite;

import com.privelix.protocol.data.AbstractData;

public class InviteFinishTaskOk extends AbstractData {
	private int lineStatus;
	private int colour;
	private int fighting;
	private int friendId;
	/**
	 * The name is stored as given, so a null name stays null when read back.
	 */
	private String name;
	private int headId;
	private int faceId;
	private int level;
	private int vipLevel;
	private int sex;
	private int serverId;

	/**
	 * Passes the same byte pair as the no-argument constructor, plus the session id and serial.
	 */
	public InviteFinishTaskOk(int sessionId, int serial) {
		super((byte) 89, (byte) 19, sessionId, serial);
	}

	public InviteFinishTaskOk() {
		super((byte) 89, (byte) 19);
	}

	public int getLineStatus() {
		return lineStatus;
	}

	public void setLineStatus(int lineStatus) {
		this.lineStatus = lineStatus;
	}

	public int getColour() {
		return colour;
	}

	public void setColour(int colour) {
		this.colour = colour;
	}

	public int getFighting() {
		return fighting;
	}

	public void setFighting(int fighting) {
		this.fighting = fighting;
	}

	public int getFriendId() {
		return friendId;
	}

	public void setFriendId(int friendId) {
		this.friendId = friendId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getHeadId() {
		return headId;
	}

	public void setHeadId(int headId) {
		this.headId = headId;
	}

	public int getFaceId() {
		return faceId;
	}

	public void setFaceId(int faceId) {
		this.faceId = faceId;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(int vipLevel) {
		this.vipLevel = vipLevel;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public int getServerId() {
		return serverId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}
}
