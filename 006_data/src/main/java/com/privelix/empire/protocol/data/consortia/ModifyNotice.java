/*
 * Request under command 0x56, subtype 0x1d, carrying new consortia notice text; the reply
 * ModifyNoticeOk uses subtype 0x1e.
 */
package com.privelix.empire.protocol.data.consortia;

import com.privelix.protocol.data.AbstractData;

public class ModifyNotice extends AbstractData {
    
    /**
     * Null until set; no length or content check happens here.
     */
    private String consortiaNotice;
    /**
     * 命令<修改公告>86(0x56) 子类(0x1d):29
     * @param sessionId
     * @param requestId
     */
    public ModifyNotice(int sessionId, int requestId) {
        super((byte) 0x56, (byte) 0x1d, sessionId, requestId);
    }
    public ModifyNotice() {
        super((byte) 0x56, (byte) 0x1d);
    }

    public String getConsortiaNotice() {
        return consortiaNotice;
    }

    public void setConsortiaNotice(String consortiaNotice) {
        this.consortiaNotice = consortiaNotice;
    }
}
