/*
 * Has no fields; its whole content is the byte pair 20 and 6 passed to AbstractData, optionally
 * with a session id and serial number.
 */
package com.privelix.empire.protocol.data.task;

import com.privelix.protocol.data.AbstractData;

/**
 * 获得签到状态
 */
public class GetSignStatus extends AbstractData {
    public GetSignStatus() {

        super((byte) 20, (byte) 6);
    }

    public GetSignStatus(int sessionId, int serialNum) {
        super((byte) 20, (byte) 6, sessionId, serialNum);
    }

}
