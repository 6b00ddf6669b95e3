/*
 * Request under command 0x56, subtype 0x09, naming one consortia by its int id.
 */
package com.privelix.empire.protocol.data.consortia;

import com.privelix.protocol.data.AbstractData;

public class GetMemberList extends AbstractData {
    
    /**
     * Stays 0 unless setConsortiaId is called, because neither constructor takes it.
     */
    private int	consortiaId;
    /**
     * 命令<获取成员列表>86(0x56) 子类(0x09):9
     * @param sessionId
     * @param requestId
     */
    public GetMemberList(int sessionId, int requestId) {
        super((byte) 0x56, (byte) 0x09, sessionId, requestId);
    }
    public GetMemberList() {
        super((byte) 0x56, (byte) 0x09);
    }

    public int getConsortiaId() {
        return consortiaId;
    }

    public void setConsortiaId(int consortiaId) {
        this.consortiaId = consortiaId;
    }
}
