/*
 * Carries one int under code pair 61/12, the code after UnlockMenu's 61/11. The two constructors
 * differ only in forwarding sequenceId and messageSerial, and the int stays 0 until set.
 */
package com.privelix.empire.protocol.data.trate;

import com.privelix.protocol.data.AbstractData;

public class UnlockMenuOk extends AbstractData {

    private int unlockUseTicket;            //解锁转盘所使用的点卷

    public UnlockMenuOk(int sequenceId , int messageSerial){
        super((byte) 61 , (byte) 12, sequenceId, messageSerial);
    }
    public UnlockMenuOk(){
        super((byte) 61 , (byte) 12);
    }

    public int getUnlockUseTicket() {
        return unlockUseTicket;
    }

    public void setUnlockUseTicket(int unlockUseTicket) {
        this.unlockUseTicket = unlockUseTicket;
    }
}
