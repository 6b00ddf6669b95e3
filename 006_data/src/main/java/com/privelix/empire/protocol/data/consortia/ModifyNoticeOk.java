/*
 * Field-less reply under command 0x56, subtype 0x1e, to the notice change request of subtype 0x1d,
 * passing on only the command bytes and ids.
 */
package com.privelix.empire.protocol.data.consortia;

import com.privelix.protocol.data.AbstractData;

public class ModifyNoticeOk extends AbstractData {
    

    /**
     * 命令<修改公告回令>86(0x56) 子类(0x1e):30
     * @param sessionId
     * @param requestId
     */
    public ModifyNoticeOk(int sessionId, int requestId) {
        super((byte) 0x56, (byte) 0x1e, sessionId, requestId);
    }
    public ModifyNoticeOk() {
        super((byte) 0x56, (byte) 0x1e);
    }
}
