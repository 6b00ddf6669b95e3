/*
 * Holds a Begin Endless Dekaron message. It has the same hasData, stage bytes, update time and
 * file name fields as BeginDodgeDekaronOk, plus a gold multiple and a difficulty as plain ints.
 * Both constructors hand AbstractData the pair (66, 4), and every other member is a plain
 * accessor.
 */
package com.privelix.empire.protocol.data.tddekaron;

import com.privelix.protocol.data.AbstractData;

public class BeginEndlessDekaronOk extends AbstractData {

	private boolean hasData;					// 是否请求成功(有否该阶数据)
	private byte[] pointsData;					// 该阶字节数组
	private String updateTime;				// 地图配置文件的最近修改时间
	private String fileName;					// 地图配置文件名称
	
	/**
	 * Reads 0 when never set, so a reader that multiplies gold by it would get zero rather than an
	 * unchanged amount.
	 */
	private int multiple;						// 金币加成倍数
	private int difficulty;						// 该阶难度
	
	public BeginEndlessDekaronOk(int sequence, int version) {
		super((byte) 66, (byte) 4, sequence, version);
	}

	public BeginEndlessDekaronOk() {
		super((byte) 66, (byte) 4);
	}

	public boolean getHasData() {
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

	public int getMultiple() {
		return multiple;
	}

	public void setMultiple(int multiple) {
		this.multiple = multiple;
	}

	public int getDifficulty() {
		return difficulty;
	}

	public void setDifficulty(int difficulty) {
		this.difficulty = difficulty;
	}
	
}
