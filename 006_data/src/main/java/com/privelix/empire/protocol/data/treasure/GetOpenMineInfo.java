/*
 * Carries a points id and a points type under code pair 87/5, the same two fields GetMyMineInfo
 * carries under 87/3. The accessors only store and return them.
 */
package com.privelix.empire.protocol.data.treasure;

import com.privelix.protocol.data.AbstractData;

public class GetOpenMineInfo extends AbstractData {


    private int pointsId;
    private int pointsType;

    /**
     * Forwards the sequence id and serial with the 87/5 pair.
     */
    public GetOpenMineInfo(int sequenceId , int messageSerial){
        super((byte) 87 , (byte) 5, sequenceId, messageSerial);
    }
    public GetOpenMineInfo(){
        super((byte) 87 , (byte) 5);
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
