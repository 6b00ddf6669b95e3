/*
 * Message with code pair 61/11 and no payload fields; it only passes that pair, plus an optional
 * sequence id and serial, to AbstractData.
 */
package com.privelix.empire.protocol.data.trate;

import com.privelix.protocol.data.AbstractData;

/**
 * 解锁转盘
 */
public class UnlockMenu extends AbstractData {

    public UnlockMenu(int sequenceId , int messageSerial){
        super((byte) 61 , (byte) 11, sequenceId, messageSerial);
    }
    public UnlockMenu(){
        super((byte) 61 , (byte) 11);
    }
}
