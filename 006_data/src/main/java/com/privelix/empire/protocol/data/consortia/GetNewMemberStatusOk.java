/*
 * Reply under command 0x56, subtype 0x2a, holding a single boolean status. The four constructors
 * cover each mix of with or without ids and with or without the status, and the status can also be
 * changed later through setStatus.
 */
package com.privelix.empire.protocol.data.consortia;

import com.privelix.protocol.data.AbstractData;

public class GetNewMemberStatusOk extends AbstractData {
    
    /**
     * Defaults to false when a constructor without a status argument is used and setStatus is
     * never called.
     */
    private boolean	status;
    /**
     * 命令<获取是否有新成员的回令>86(0x56) 子类(0x2a):42
     * @param sessionId
     * @param requestId
     * @param status
     */
    public GetNewMemberStatusOk(int sessionId, int requestId, boolean status) {
        super((byte) 0x56, (byte) 0x2a, sessionId, requestId);
        this.status = status;
    }
    /**
     * Leaves status false until setStatus is called.
     */
    public GetNewMemberStatusOk(int sessionId, int requestId) {
        super((byte) 0x56, (byte) 0x2a, sessionId, requestId);
    }
    public GetNewMemberStatusOk() {
        super((byte) 0x56, (byte) 0x2a);
    }
    /**
     * 自定义的有参...
     */
    public GetNewMemberStatusOk(boolean status) {
        super((byte) 0x56, (byte) 0x2a);
        this.status = status;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
