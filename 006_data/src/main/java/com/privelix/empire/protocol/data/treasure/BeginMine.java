/*
 * Holds a points id, a points type and an update-time string under code pair 87/7, as plain fields
 * that are set and read through accessors.
 */
package com.privelix.empire.protocol.data.treasure;

import com.privelix.protocol.data.AbstractData;

public class BeginMine extends AbstractData {

    private int pointsId;
    private int pointsType;
    /**
     * Kept as a String; nothing here parses or checks its format, and it is null until set.
     */
    private String updateTime;

    public BeginMine(int sequenceId , int messageSerial){
        super((byte) 87 , (byte) 7, sequenceId, messageSerial);
    }
    public BeginMine(){
        super((byte) 87 , (byte) 7);
    }

    public int getPointsId() {
        return pointsId;
    }

    public void setPointsId(int pointsId) {
        this.pointsId = pointsId;
    }

    public int getPointsType() {
        return pointsType;
    }

    public void setPointsType(int pointsType) {
        this.pointsType = pointsType;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
