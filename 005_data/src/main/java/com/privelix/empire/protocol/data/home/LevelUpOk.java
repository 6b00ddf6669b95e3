/*
 * Reply holding a target x,y position and a countdown value, built with valueOf or the setters.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

/**
 * 升级响应
 * 
 */
public class LevelUpOk extends AbstractData {
	private int xTarget;// 目标x
	private int yTarget;// 目标y
	private int countDown;// 倒计时
	
	public static LevelUpOk valueOf(int countDown, int xTarget, int yTarget){
		// valueOf takes countDown first and the coordinates after, while RemoveBuildingOk.valueOf
		// puts countDown last. All three are int, so a wrong order compiles.
		LevelUpOk vo = new LevelUpOk();
		vo.countDown = countDown;
		vo.xTarget = xTarget;
		vo.yTarget = yTarget;
	    return vo;
	}
	
	public LevelUpOk(int packetId, int dataSn) {
		super((byte) 26, (byte) 16, packetId, dataSn);
	}

	public LevelUpOk() {
		super((byte) 26, (byte) 16);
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

	public int getCountDown() {
		return countDown;
	}

	public void setCountDown(int countDown) {
		this.countDown = countDown;
	}
}
