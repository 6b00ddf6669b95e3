/*
 * Holds a list of player entries as eight arrays plus one boolean, applerState, with the byte pair
 * 24 and 34 passed to AbstractData. Every accessor is a plain field read or write.
 */
package com.privelix.empire.protocol.data.mentoring;

import com.privelix.protocol.data.AbstractData;

public class ApplerList extends AbstractData {
	private int[] playerId;
	private int[] faceId;
	private int[] headId;
	/**
	 * message is the only String array; the rest of the arrays hold ints.
	 */
	private String[] message;
	private int[] sex;
	private int[] headcolour;
	private int[] vipLevel;
	private int[] level;
	/**
	 * applerState is a primitive boolean, so it reads false until setApplerState is called, unlike
	 * the arrays, which read null.
	 */
	private boolean applerState;

	/**
	 * sessionId and serial are forwarded unchanged alongside the fixed byte pair.
	 */
	public ApplerList(int sessionId, int serial) {
		super((byte) 24, (byte) 34, sessionId, serial);
	}

	public ApplerList() {
		super((byte) 24, (byte) 34);
	}

	public int[] getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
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

	public String[] getMessage() {
		return message;
	}

	public void setMessage(String[] message) {
		this.message = message;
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

	public boolean getApplerState() {
		return applerState;
	}

	public void setApplerState(boolean applerState) {
		this.applerState = applerState;
	}
}
