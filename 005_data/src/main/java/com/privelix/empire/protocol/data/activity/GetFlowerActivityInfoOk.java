/*
 * Holds per-player arrays of ids, names, sex bytes, levels, head strings, cross and num values,
 * plus the scalars time and total, and passes 107, 151 to AbstractData. All of them move only
 * through plain accessors.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class GetFlowerActivityInfoOk extends AbstractData {
	private int[] playerId;
	private String[] name;
	/**
	 * sex is a byte array, so each entry fits in -128 to 127, unlike the int arrays beside it.
	 */
	private byte[] sex;
	private int[] level;
	private String[] headScul;
	private int[] cross;
	private int[] num;
	/**
	 * time and total are the only scalars; both default to 0 until their setters run.
	 */
	private int time;
	private int total;

	public GetFlowerActivityInfoOk(int sessionId, int serial) {
		super((byte) 107, (byte) 151, sessionId, serial);
	}

	public GetFlowerActivityInfoOk() {
		super((byte) 107, (byte) 151);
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

	public byte[] getSex() {
		return sex;
	}

	public void setSex(byte[] sex) {
		this.sex = sex;
	}

	public int[] getLevel() {
		return level;
	}

	public void setLevel(int[] level) {
		this.level = level;
	}

	public String[] getHeadScul() {
		return headScul;
	}

	public void setHeadScul(String[] headScul) {
		this.headScul = headScul;
	}

	public int[] getCross() {
		return cross;
	}

	public void setCross(int[] cross) {
		this.cross = cross;
	}

	public int[] getNum() {
		return num;
	}

	public void setNum(int[] num) {
		this.num = num;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}
}
