/*
 * Holds three int arrays, num, x and y, under the byte pair 26 and 66.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

public class CollectOk extends AbstractData {
	private int[] num;
	private int[] x;
	private int[] y;

	public CollectOk(int sessionId, int serial) {
		super((byte) 26, (byte) 66, sessionId, serial);
	}

	public CollectOk() {
		super((byte) 26, (byte) 66);
	}

	/**
	 * Stores the three given references without copying or length checks, on an instance made with
	 * the no-argument constructor, so session id and serial are not passed.
	 */
	public static CollectOk valueOf(int[] num, int[] x, int[] y) {
		CollectOk vo = new CollectOk();
		vo.num = num;
		vo.x = x;
		vo.y = y;
		return vo;
	}

	public int[] getNum() {
		return num;
	}

	public void setNum(int[] num) {
		this.num = num;
	}

	public int[] getX() {
		return x;
	}

	public void setX(int[] x) {
		this.x = x;
	}

	public int[] getY() {
		return y;
	}

	public void setY(int[] y) {
		this.y = y;
	}
}
