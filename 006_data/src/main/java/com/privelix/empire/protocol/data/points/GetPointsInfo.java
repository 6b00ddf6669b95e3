/*
 * Carries a pointsId int and an updateTime string, which are 0 and null until set; the
 * constructors give AbstractData the byte pair 63 and 5.
 */
package com.privelix.empire.protocol.data.points;

import com.privelix.protocol.data.AbstractData;

/**
 * 询问指定的场景信息
 */
public class GetPointsInfo extends AbstractData {
	/** 副本ID */
	private int pointsId;
	/**  更新时间 */
    private String updateTime;

	public GetPointsInfo(int sessionId, int timestamp) {
        super((byte) 63, (byte) 5, sessionId, timestamp);
    }

    public GetPointsInfo() {
        super((byte) 63, (byte) 5);
    }

    public int getPointsId(){
        return pointsId;
    }

    public void setPointsId(int pointsId){
        this.pointsId = pointsId;
    }

    /**
     * updateTime is kept as a plain String, so this class does not check its format.
     */
    public String getUpdateTime(){
        return updateTime;
    }

    public void setUpdateTime(String updateTime){
        this.updateTime = updateTime;
    }
}
