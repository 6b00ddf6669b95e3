/*
 * Request under command 0x56, subtype 0x37, carrying the proposed consortia name; the reply
 * RenameConsortiaOk uses subtype 0x38 and holds a name field of its own.
 */
package com.privelix.empire.protocol.data.consortia;

import com.privelix.protocol.data.AbstractData;

public class RenameConsortia extends AbstractData {
    
    /**
     * Null until set, because neither constructor takes the name, and no trimming or length check
     * is done here.
     */
    private String newConsortiaName;
    /**
     * 命令<军团更名>86(0x56) 子类(0x37):55
     * @param sessionId
     * @param requestId
     */
    public RenameConsortia(int sessionId, int requestId) {
        super((byte) 0x56, (byte) 0x37, sessionId, requestId);
    }
    public RenameConsortia() {
        super((byte) 0x56, (byte) 0x37);
    }

    /**
     * 获取 newConsortiaName
     * @return
     */
    public String getNewConsortiaName() {
        return newConsortiaName;
    }

    /**
     * 设置 newConsortiaName
     * @param newConsortiaName
     */
    public void setNewConsortiaName(String newConsortiaName) {
        this.newConsortiaName = newConsortiaName;
    }
}
