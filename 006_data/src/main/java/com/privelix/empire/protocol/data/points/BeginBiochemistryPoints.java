/*
 * Holds one request message with a points number, a points id and an update-time string. Both
 * constructors hand the fixed byte pair 63 and 37 to AbstractData, and the three fields are plain
 * state set and read through the accessors.
 */
package com.privelix.empire.protocol.data.points;

import com.privelix.protocol.data.AbstractData;

/**
 * <p>
 * Description: 扫荡
 * </p>
 */
public class BeginBiochemistryPoints extends AbstractData {
    private int pointsNum;    
    private int pointsId;    
    private String updateTime;        

    /**
     * Passes the caller's session and request ids on to the superclass, with the same byte pair as
     * the no-argument form.
     */
    public BeginBiochemistryPoints(int sessionId, int requestId) {
        super((byte) 63, (byte) 37, sessionId, requestId);
    }

    public BeginBiochemistryPoints() {
        super((byte) 63, (byte) 37);
    }

    public int getPointsNum() {
        return pointsNum;
    }

    public void setPointsNum(int pointsNum) {
        this.pointsNum = pointsNum;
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
