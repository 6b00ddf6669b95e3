/*
 * Carries one mine level under code pair 87/1; GetMineListOk uses the next code, 87/2. mineLevel
 * is 0 when it has not been set.
 */
package com.privelix.empire.protocol.data.treasure;

import com.privelix.protocol.data.AbstractData;

/**进入大宝箱，获取宝箱列表
 */
public class GetMineList extends AbstractData {

    private int mineLevel;


    public GetMineList(int sequenceId , int messageSerial){
        super((byte) 87 , (byte) 1, sequenceId, messageSerial);
    }
    public GetMineList(){
        super((byte) 87 , (byte) 1);
    }

    public int getMineLevel() {
        return mineLevel;
    }

    public void setMineLevel(int mineLevel) {
        this.mineLevel = mineLevel;
    }
}
