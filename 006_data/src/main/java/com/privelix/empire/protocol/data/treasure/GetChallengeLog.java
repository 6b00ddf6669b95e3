/*
 * Carries a single points id under code pair 87/15. The field is 0 until setPointsId is called,
 * and the two-argument constructor does not change that.
 */
package com.privelix.empire.protocol.data.treasure;

import com.privelix.protocol.data.AbstractData;

public class GetChallengeLog extends AbstractData {

    private int pointsId;

    public GetChallengeLog(int sequenceId , int messageSerial){
        super((byte) 87 , (byte) 15, sequenceId, messageSerial);
    }
    public GetChallengeLog(){
        super((byte) 87 , (byte) 15);
    }

    public int getPointsId() {
        return pointsId;
    }

    public void setPointsId(int pointsId) {
        this.pointsId = pointsId;
    }
}
