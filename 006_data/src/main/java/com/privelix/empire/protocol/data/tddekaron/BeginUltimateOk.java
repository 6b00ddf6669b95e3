/*
 * Holds the values of a Begin Ultimate result: a found flag, stage bytes, a time limit, config
 * file name and time, finish condition and remark text, a reward count, an open bullet state and a
 * raw property-adjust byte array. Both constructors pass (66, 22) to AbstractData. The remaining
 * methods store or return exactly what they are given.
 */
package com.privelix.empire.protocol.data.tddekaron;

import com.privelix.protocol.data.AbstractData;

public class BeginUltimateOk extends AbstractData {

	/**
	 * False by default, so an unfilled instance reports that no config was found.
	 */
	private boolean hasData;					// 是否请求成功（有否遭遇战配置文件）
	private byte[] pointsData;					// 该阶字节数组
	/**
	 * This class fixes no unit for the value, and it stays 0 unless setPointsTime is called.
	 */
	private int pointsTime;						// 该关卡的限制时间
	private String updateTime;					// 关卡配置文件更新时间
	private String fileName;					// 关卡配置文件名
	private String finishConditions;			// 该关卡通关条件
	private String finishRemark;				// 该关卡结束备注信息
	private int finishNum;						// 该地图可领奖次数
	private int gunSubType;						// 开放子弹状态
	
	/**
	 * Kept as opaque bytes; this class never reads or checks their layout.
	 */
	private byte[] propertyAjust;				// 属性系数调节
	
	public BeginUltimateOk(int sequence, int version) {
		super((byte) 66, (byte) 22, sequence, version);
	}

	public BeginUltimateOk() {
		super((byte) 66, (byte) 22);
	}

	/**
	 * Uses the is- form for its boolean getter, unlike getHasData in BeginDodgeDekaronOk and
	 * BeginEndlessDekaronOk.
	 */
	public boolean isHasData() {
		return hasData;
	}

	public void setHasData(boolean hasData) {
		this.hasData = hasData;
	}

	public byte[] getPointsData() {
		return pointsData;
	}

	public void setPointsData(byte[] pointsData) {
		this.pointsData = pointsData;
	}

	public int getPointsTime() {
		return pointsTime;
	}

	public void setPointsTime(int pointsTime) {
		this.pointsTime = pointsTime;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	
	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFinishConditions() {
		return finishConditions;
	}

	public void setFinishConditions(String finishConditions) {
		this.finishConditions = finishConditions;
	}

	public String getFinishRemark() {
		return finishRemark;
	}

	public void setFinishRemark(String finishRemark) {
		this.finishRemark = finishRemark;
	}

	public int getFinishNum() {
		return finishNum;
	}

	public void setFinishNum(int finishNum) {
		this.finishNum = finishNum;
	}

	public int getGunSubType() {
		return gunSubType;
	}

	public void setGunSubType(int gunSubType) {
		this.gunSubType = gunSubType;
	}
	
	public byte[] getPropertyAjust() {
		return propertyAjust;
	}

	public void setPropertyAjust(byte[] propertyAjust) {
		this.propertyAjust = propertyAjust;
	}
	
}
