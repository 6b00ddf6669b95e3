/*
 * Reply with the same five arrays as MoveBuilding: origin and target coordinates as int arrays
 * plus a byte array of flip flags, built through valueOf or the setters.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

/**
 * 响应移动建筑
 * 
 */
public class MoveBuildingOk extends AbstractData {
	private int[] xOrigin;// 起始x
	private int[] yOrigin;// 起始y
	private int[] xTarget;// 目标x
	private int[] yTarget;// 目标y
	private byte[] flipStatus;// 翻转
	
	public static MoveBuildingOk valueOf(byte[] flipStatus, int[] xOrigin, int[] yOrigin, int[] xTarget, int[] yTarget){
	    // valueOf takes flipStatus first, then xOrigin, yOrigin, xTarget, yTarget. The four int[]
	    // arguments share a type, so swapping two of them still compiles; all arrays are stored by
	    // reference.
	    MoveBuildingOk vo = new MoveBuildingOk();
	    vo.flipStatus = flipStatus;
	    vo.xOrigin = xOrigin;
	    vo.xTarget = xTarget;
	    vo.yOrigin = yOrigin;
	    vo.yTarget = yTarget;
	    return vo;
	}
	
	public MoveBuildingOk(int packetId, int dataSn) {
		super((byte) 26, (byte) 8, packetId, dataSn);
	}

	/**
	 * MoveBuilding passes 7 to AbstractData where this passes 8.
	 */
	public MoveBuildingOk() {
		super((byte) 26, (byte) 8);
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
