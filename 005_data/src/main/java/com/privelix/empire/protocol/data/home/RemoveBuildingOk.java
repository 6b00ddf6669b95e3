/*
 * Reply holding target x,y coordinates and a countdown, built through valueOf or the setters. It
 * has the same three fields as LevelUpOk.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

/**
 * 拆除建筑
 * 
 */
public class RemoveBuildingOk extends AbstractData {
	private int xTarget;// 目标x
	private int yTarget;// 目标y
	private int countDown;// 倒计时
	
	public static RemoveBuildingOk valueOf(int xTarget, int yTarget, int countDown){
	    // Here countDown is the last argument, after xTarget and yTarget. Every argument is int,
	    // so passing LevelUpOk's order here compiles but fills the wrong fields.
	    RemoveBuildingOk vo = new RemoveBuildingOk();
	    vo.countDown = countDown;
	    vo.xTarget = xTarget;
	    vo.yTarget = yTarget;
	    return vo;
	}
	
	public RemoveBuildingOk(int packetId, int dataSn) {
		super((byte) 26, (byte) 10, packetId, dataSn);
	}

	public RemoveBuildingOk() {
		super((byte) 26, (byte) 10);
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
