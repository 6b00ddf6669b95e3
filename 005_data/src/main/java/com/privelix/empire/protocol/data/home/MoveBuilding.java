/*
 * Request carrying five arrays: origin x and y, target x and y as int arrays, and flip flags as a
 * byte array. Each is set and read separately through accessors.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求移动建筑
 * 
 */
public class MoveBuilding extends AbstractData {
	private int[] xOrigin;// 起始x
	private int[] yOrigin;// 起始y
	private int[] xTarget;// 目标x
	private int[] yTarget;// 目标y
	private byte[] flipStatus;// 翻转
	
	public MoveBuilding(int packetId, int dataSn) {
		super((byte) 26, (byte) 7, packetId, dataSn);
	}

	/**
	 * With this constructor every array stays null until its setter runs. The setters store
	 * whatever array is given without comparing lengths across the five.
	 */
	public MoveBuilding() {
		super((byte) 26, (byte) 7);
	}

	public int[] getxOrigin() {
		return xOrigin;
	}

	public void setxOrigin(int[] xOrigin) {
		this.xOrigin = xOrigin;
	}

	public int[] getyOrigin() {
		return yOrigin;
	}

	public void setyOrigin(int[] yOrigin) {
		this.yOrigin = yOrigin;
	}

	public int[] getxTarget() {
		return xTarget;
	}

	public void setxTarget(int[] xTarget) {
		this.xTarget = xTarget;
	}

	public int[] getyTarget() {
		return yTarget;
	}

	public void setyTarget(int[] yTarget) {
		this.yTarget = yTarget;
	}

	public byte[] getFlipStatus() {
		return flipStatus;
	}

	public void setFlipStatus(byte[] flipStatus) {
		this.flipStatus = flipStatus;
	}

	
}
