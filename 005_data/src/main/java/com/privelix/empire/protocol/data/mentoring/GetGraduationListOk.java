/*
 * Lists player entries as nine arrays, name being the only String array, under the byte pair 24
 * and 38 for AbstractData. Each setter keeps the reference it receives.
 */
package com.privelix.empire.protocol.data.mentoring;

import com.privelix.protocol.data.AbstractData;

public class GetGraduationListOk extends AbstractData {
	/**
	 * Nothing links the arrays' lengths. Code that reads several of them at one index has to check
	 * each length, since an index past a shorter array throws ArrayIndexOutOfBoundsException.
	 */
	private int[] playerId;
	private String[] name;
	private int[] faceId;
	private int[] headId;
	private int[] sex;
	private int[] headcolour;
	private int[] vipLevel;
	private int[] level;
	/**
	 * fighting is an int array, so each entry is limited to the int range.
	 */
	private int[] fighting;

	public GetGraduationListOk(int sessionId, int serial) {
		super((byte) 24, (byte) 38, sessionId, serial);
	}

	public GetGraduationListOk() {
		super((byte) 24, (byte) 38);
	}

	public int[] getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
	}

	public String[] getName() {
		return name;
	}

	public void setName(String[] name) {
		this.name = name;
	}

	public int[] getFaceId() {
		return faceId;
	}

	public void setFaceId(int[] faceId) {
		this.faceId = faceId;
	}

	public int[] getHeadId() {
		return headId;
	}

	public void setHeadId(int[] headId) {
		this.headId = headId;
	}

	public int[] getSex() {
		return sex;
	}

	public void setSex(int[] sex) {
		this.sex = sex;
	}

	public int[] getHeadcolour() {
		return headcolour;
	}

	public void setHeadcolour(int[] headcolour) {
		this.headcolour = headcolour;
	}

	public int[] getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(int[] vipLevel) {
		this.vipLevel = vipLevel;
	}

	public int[] getLevel() {
		return level;
	}

	public void setLevel(int[] level) {
		this.level = level;
	}

	public int[] getFighting() {
		return fighting;
	}

	public void setFighting(int[] fighting) {
		this.fighting = fighting;
	}
}
