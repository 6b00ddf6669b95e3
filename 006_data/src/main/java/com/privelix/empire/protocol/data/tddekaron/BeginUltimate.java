/*
 * Carries the three inputs of a Begin Ultimate message (map number, target stage and config update
 * time) and hands AbstractData the pair (66, 21) from both constructors.
 */
package com.privelix.empire.protocol.data.tddekaron;

import com.privelix.protocol.data.AbstractData;

public class BeginUltimate extends AbstractData {

	private int number;							// 终极地图编号
	private int pointsId;						// 将要通关的阶
	/**
	 * Null until set, whereas the two ints above default to 0.
	 */
	private String updateTime;					// 关卡配置文件更新时间
	
	public BeginUltimate(int sequence, int version) {
		super((byte) 66, (byte) 21, sequence, version);
	}

	public BeginUltimate() {
		super((byte) 66, (byte) 21);
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}
	
	public int getPointsId() {
		return pointsId;
	}

	public void setPointsId(int pointsId) {
		this.pointsId = pointsId;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
}
