/*
 * A bare request with no fields, marked by the byte pair 63 and 31 and, in the four-argument
 * constructor, session and request ids.
 */
package com.privelix.empire.protocol.data.points;

import com.privelix.protocol.data.AbstractData;

/**
 * <p>
 * Description: 请求生化挑战关卡列表
 * </p>
 */
public class GetBiochemistryList extends AbstractData {
    public GetBiochemistryList(int sessionId, int requestId) {
        super((byte) 63, (byte) 31, sessionId, requestId);
    }

    public GetBiochemistryList() {
        super((byte) 63, (byte) 31);
    }
}
