/*
 * Has no fields and is built with byte codes 20 and 22, optionally with a session id and serial
 * number.
 */
package com.privelix.empire.protocol.data.task;

import com.privelix.protocol.data.AbstractData;

/**
 *玩家行为强化信息
 */
public class GetStrongInfo extends AbstractData {

    public GetStrongInfo() {

        super((byte) 20, (byte) 22);
    }

    public GetStrongInfo(int sessionId, int serialNum) {

        super((byte) 20, (byte) 22, sessionId, serialNum);
    }

}
