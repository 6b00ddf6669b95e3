/*
 * Holds the data for one message built on AbstractData, with the fixed byte pair 24 and 40. Most
 * fields are arrays of profile data: ids, levels, names, fighting values, appearance ids and
 * colours, sex, item ids, extra info and vip levels. Four fields are single values: an online
 * flag, a login time, a morality level and a graduation count. Each setter stores the caller's
 * array reference as given, and each getter returns that same reference, so a later edit to the
 * array on either side shows through. Nothing here ties the arrays' lengths together.
 */
package com.privelix.empire.protocol.data.mentoring;

import com.privelix.protocol.data.AbstractData;

public class GetMyMasterOk extends AbstractData {
	/**
	 * Stays null until setId is called, as does every array field here; the int fields start at 0
	 * and isOnline starts at false.
	 */
	private int[] id;
	private int[] level;
	private String[] name;
	private int[] fighting;
	private int[] headId;
	private int[] faceId;
	private int[] bodyId;
	private int[] wingId;
	/**
	 * This is a single flag for the whole message, not one flag per element like the arrays around
	 * it.
	 */
	private boolean isOnline;
	private int loginTime;
	private int moralityLevel;
	private int[] sex;
	private int[] itemId;
	private String[] extraInfo;
	private int[] headcolour;
	private int[] bodycolour;
	private int graduationNum;
	private int[] vipLevel;

	/**
	 * Use this form when AbstractData needs a session id and serial; the no-argument form passes
	 * only 24 and 40.
	 */
	public GetMyMasterOk(int sessionId, int serial) {
		super((byte) 24, (byte) 40, sessionId, serial);
	}

	public GetMyMasterOk() {
		super((byte) 24, (byte) 40);
	}

	public int[] getId() {
		return id;
	}

	public void setId(int[] id) {
		this.id = id;
	}

	public int[] getLevel() {
		return level;
	}

	public void setLevel(int[] level) {
		this.level = level;
	}

	public String[] getName() {
		return name;
	}

	public void setName(String[] name) {
		this.name = name;
	}

	public int[] getFighting() {
		return fighting;
	}

	public void setFighting(int[] fighting) {
		this.fighting = fighting;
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

	public int[] getBodyId() {
		return bodyId;
	}

	public void setBodyId(int[] bodyId) {
		this.bodyId = bodyId;
	}

	public int[] getWingId() {
		return wingId;
	}

	public void setWingId(int[] wingId) {
		this.wingId = wingId;
	}

	public boolean getIsOnline() {
		return isOnline;
	}

	public void setIsOnline(boolean isOnline) {
		this.isOnline = isOnline;
	}

	public int getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(int loginTime) {
		this.loginTime = loginTime;
	}

	public int getMoralityLevel() {
		return moralityLevel;
	}

	public void setMoralityLevel(int moralityLevel) {
		this.moralityLevel = moralityLevel;
	}

	public int[] getSex() {
		return sex;
	}

	public void setSex(int[] sex) {
		this.sex = sex;
	}

	public int[] getItemId() {
		return itemId;
	}

	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}

	public String[] getExtraInfo() {
		return extraInfo;
	}

	public void setExtraInfo(String[] extraInfo) {
		this.extraInfo = extraInfo;
	}

	public int[] getHeadcolour() {
		return headcolour;
	}

	public void setHeadcolour(int[] headcolour) {
		this.headcolour = headcolour;
	}

	public int[] getBodycolour() {
		return bodycolour;
	}

	public void setBodycolour(int[] bodycolour) {
		this.bodycolour = bodycolour;
	}

	public int getGraduationNum() {
		return graduationNum;
	}

	public void setGraduationNum(int graduationNum) {
		this.graduationNum = graduationNum;
	}

	public int[] getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(int[] vipLevel) {
		this.vipLevel = vipLevel;
	}
}
