/*
 * Holds eleven single fields under the byte codes 89 and 18. Two are Strings, code and name, and
 * nine are ints, among them level, serverid, playerId and colour. Each field has a getter that
 * returns it and a setter that replaces it, with no checks. The ints default to 0 and both Strings
 * to null until set.
 */
package com.privelix.empire.protocol.data.invite;

import com.privelix.protocol.data.AbstractData;

public class InviteAwardOk extends AbstractData {
	private int successFlag;
	/**
	 * The code is kept exactly as given, including null or empty. Nothing here trims or validates
	 * it.
	 */
	private String code;
	private int level;
	private String name;
	private int serverid;
	private int headId;
	private int faceId;
	private int sex;
	private int vipLevel;
	private int playerId;
	private int colour;

	public InviteAwardOk(int sessionId, int serial) {
		super((byte) 89, (byte) 18, sessionId, serial);
	}

	public InviteAwardOk() {
		super((byte) 89, (byte) 18);
	}

	public int getSuccessFlag() {
		return successFlag;
	}

	public void setSuccessFlag(int successFlag) {
		this.successFlag = successFlag;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * This accessor is spelled getServerid with a lowercase i, unlike getServerId in
	 * InviteFinishTaskOk, so callers must use this exact name.
	 */
	public int getServerid() {
		return serverid;
	}

	public void setServerid(int serverid) {
		this.serverid = serverid;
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

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public int getColour() {
		return colour;
	}

	public void setColour(int colour) {
		this.colour = colour;
	}
}
