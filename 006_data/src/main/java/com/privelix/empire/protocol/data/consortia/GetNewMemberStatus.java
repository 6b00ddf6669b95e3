/*
 * Field-less request under command 0x56, subtype 0x29, whose reply class in this package uses
 * subtype 0x2a and carries one boolean.
 */
package com.privelix.empire.protocol.data.consortia;

import com.privelix.protocol.data.AbstractData;

public class GetNewMemberStatus extends AbstractData {
    

    /**
     * 命令<获取是否有新成员的接口>86(0x56) 子类(0x29):41
     * @param sessionId
     * @param requestId
     */
    public GetNewMemberStatus(int sessionId, int requestId) {
        super((byte) 0x56, (byte) 0x29, sessionId, requestId);
    }
    public GetNewMemberStatus() {
        super((byte) 0x56, (byte) 0x29);
    }
}
