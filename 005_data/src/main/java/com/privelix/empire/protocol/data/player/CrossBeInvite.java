/*
 * Carries one player's profile under byte pair 21 and 113, all as single values. Alongside the
 * server id and the two ids, it holds name, head and face ids, level, vip level, sex, two colour
 * fields, fighting and an int named add. Every getter returns exactly what its setter stored.
 * CrossBeInviteOk has nearly the same fields but no bodycolour.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * Tells the server of the inviter that a player entered their invite code.
 */
public class CrossBeInvite extends AbstractData {

	/** 邀请者所在服务器Id */
	private String serverId;
	/** 邀请者Id */
	private int targeId;
	/** 被邀请者Id */
	private int playerId;
	/** 被邀请者名字 */
	private String name;
	/**
	 * The unannotated fields from here down start at 0 when unset.
	 */
	private int headId;
	private int faceId;
	private int level;
	private int vipLevel;
	/**
	 * A byte, so only -128 to 127 fits.
	 */
	private byte sex;
	private int colour;
	/**
	 * Present only in this message; CrossBeInviteOk has colour but no bodycolour, so this value
	 * goes no further in that reply.
	 */
	private int bodycolour;
	private int fighting;
	/**
	 * Any int is accepted; its meaning is left to the reading side.
	 */
	private int add;

	/**
	 * Sends the session id and serial together with 21 and 113.
	 */
	public CrossBeInvite(int sessionId, int serial) {
		super((byte) 21, (byte) 113, sessionId, serial);
	}

	public CrossBeInvite() {
		super((byte) 21, (byte) 113);
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public int getTargeId() {
		return targeId;
	}

	public void setTargeId(int targeId) {
		this.targeId = targeId;
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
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

	public byte getSex() {
		return sex;
	}

	public void setSex(byte sex) {
		this.sex = sex;
	}

	public int getColour() {
		return colour;
	}

	public void setColour(int colour) {
		this.colour = colour;
	}

	public int getBodycolour() {
		return bodycolour;
	}

	public void setBodycolour(int bodycolour) {
		this.bodycolour = bodycolour;
	}

	public int getFighting() {
		return fighting;
	}

	public void setFighting(int fighting) {
		this.fighting = fighting;
	}

	public int getAdd() {
		return add;
	}

	public void setAdd(int add) {
		this.add = add;
	}
}
