/*
 * An empty reply with no fields, marked only by the byte pair 63 and 19 and optional session and
 * request ids.
 */
package com.privelix.empire.protocol.data.points;

import com.privelix.protocol.data.AbstractData;

/**
 * <p>
 * Description: 过关失败返回
 * </p>
 */
public class FailPointsOk extends AbstractData {
    public FailPointsOk(int sessionId, int requestId) {
        super((byte) 63, (byte) 19, sessionId, requestId);
    }

    public FailPointsOk() {
        super((byte) 63, (byte) 19);
    }
}
