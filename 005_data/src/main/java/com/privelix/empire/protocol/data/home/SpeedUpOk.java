/*
 * Reply holding target x,y coordinates and a byte speedType, built by valueOf or the setters.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

/**
 * 加速响应
 * 
 */
public class SpeedUpOk extends AbstractData {
	private int xTarget;// 目标x
	private int yTarget;// 目标y
	private byte speedType;// 加速类型
	
	public static SpeedUpOk valueOf(byte speedType, int xTarget, int yTarget){
	    // valueOf takes the byte speedType first. An int value needs a cast to reach it, and that
	    // cast keeps only the low 8 bits, so values outside -128 to 127 wrap.
	    SpeedUpOk vo = new SpeedUpOk();
	    vo.speedType = speedType;
	    vo.xTarget = xTarget;
	    vo.yTarget = yTarget;
	    return vo;
	}
	
	public SpeedUpOk(int packetId, int dataSn) {
		super((byte) 26, (byte) 18, packetId, dataSn);
	}

	public SpeedUpOk() {
		super((byte) 26, (byte) 18);
	}

	public int getxTarget() {
		return xTarget;
	}

	public void setxTarget(int xTarget) {
		this.xTarget = xTarget;
	}

	public int getyTarget() {
		return yTarget;
	}

	public void setyTarget(int yTarget) {
		this.yTarget = yTarget;
	}

	public byte getSpeedType() {
		return speedType;
	}

	public void setSpeedType(byte speedType) {
		this.speedType = speedType;
	}
}
