/*
 * Carries a draw request as two ints, drawType and drawNum, with AbstractData built from the fixed
 * pair 0x3d, 0x21.
 */
package com.privelix.empire.protocol.data.mall;

import com.privelix.protocol.data.AbstractData;

/** 幸运抽奖 */
public class LuckDraw extends AbstractData {
	
	public LuckDraw(int sessionId, int serial){
		super((byte)0x3d, (byte)0x21, sessionId, serial);
	}
	
	/**
	 * Fields start at 0, so an unset drawType reads as 0, the first value its field comment lists.
	 */
	public LuckDraw(){
		super((byte)0x3d, (byte)0x21);
	}
	
	/**
	 * 抽奖类型 0：银币，1：钻石
	 */
	private int drawType;
	
	/**
	 * 抽奖次数：十连抽
	 */
	private int drawNum;

	public int getDrawType() {
		return drawType;
	}

	public void setDrawType(int drawType) {
		this.drawType = drawType;
	}

	public int getDrawNum() {
		return drawNum;
	}

	public void setDrawNum(int drawNum) {
		this.drawNum = drawNum;
	}
	
}
