/*
 * Holds a reply message built with the byte pair 63 and 38. It carries a hasData flag, raw points
 * bytes, an update-time string, a file name and a points time, and each field keeps its Java
 * default (false, null or 0) until it is set.
 */
package com.privelix.empire.protocol.data.points;

import com.privelix.protocol.data.AbstractData;

/**
 * <p>
 * Description: 生化关卡扫荡回复
 * </p>
 */
public class BeginBiochemistryPointsOk extends AbstractData {
	/**
	 * Nothing here ties hasData to pointsData: setting hasData to false leaves any stored bytes in
	 * place.
	 */
	private boolean hasData;
	private byte[] pointsData;
	private String updateTime;
	private String fileName;	
	private int pointsTime;

	public BeginBiochemistryPointsOk(int sessionId, int requestId) {
		super((byte) 63, (byte) 38, sessionId, requestId);
	}

	public BeginBiochemistryPointsOk() {
		super((byte) 63, (byte) 38);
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

	/**
	 * Keeps the given array itself, not a copy, so later writes to it show through getPointsData.
	 */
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

	public int getPointsTime() {
		return pointsTime;
	}

	public void setPointsTime(int pointsTime) {
		this.pointsTime = pointsTime;
	}
}
