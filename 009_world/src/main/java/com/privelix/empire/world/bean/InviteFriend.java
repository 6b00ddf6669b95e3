/*
 * Plain holder for one friend entry in invites: friend id, name, head and face ids, level, sex,
 * VIP level, colour, fighting value and a server id. Every field except the name is an int, so
 * those start at zero and the name at null until set.
 */
package com.privelix.empire.world.bean;

public class InviteFriend {

	private int friendId;
	private String name;
	private int headId;
	private int faceId;
	private int level;
	private int sex;
	private int vipLevel;
	private int colour;
	private int fighting;
	/**
	 * equals is not overridden, so two entries with the same friendId and serverid are still
	 * distinct objects in collections.
	 */
	private int serverid;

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

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public int getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(int vipLevel) {
		this.vipLevel = vipLevel;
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

	public int getServerid() {
		return serverid;
	}

	public void setServerid(int serverid) {
		this.serverid = serverid;
	}
}
