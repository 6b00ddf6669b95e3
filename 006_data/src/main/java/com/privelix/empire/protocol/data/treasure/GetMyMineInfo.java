/*
 * Carries a points id and a points type under code pair 87/3; GetMyMineInfoOk uses the next code,
 * 87/4. Both ints are 0 unless their setters run.
 */
package com.privelix.empire.protocol.data.treasure;

import com.privelix.protocol.data.AbstractData;

/** 获取我的大宝箱信息
 */
public class GetMyMineInfo extends AbstractData {

    private int pointsId;
    private int pointsType;

    /**
     * Passes sequenceId and messageSerial through untouched.
     */
    public GetMyMineInfo(int sequenceId , int messageSerial){
        super((byte) 87 , (byte) 3, sequenceId, messageSerial);
    }
    public GetMyMineInfo(){
        super((byte) 87 , (byte) 3);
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
}
