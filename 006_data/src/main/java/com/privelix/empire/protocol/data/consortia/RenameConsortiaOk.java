/*
 * Reply under command 0x56, subtype 0x38, holding one name string that is either passed at
 * construction together with the ids or set later through its setter.
 */
package com.privelix.empire.protocol.data.consortia;

import com.privelix.protocol.data.AbstractData;

public class RenameConsortiaOk extends AbstractData {
    
    private String	newConsortiaName;
    /**
     * 命令<军团更名回复>86(0x56) 子类(0x38):56
     * @param sessionId
     * @param requestId
     * @param newConsortiaName
     */
    public RenameConsortiaOk(int sessionId, int requestId, String newConsortiaName) {
        // This is the only constructor that fills the name at construction.
        super((byte) 0x56, (byte) 0x38, sessionId, requestId);
        this.newConsortiaName = newConsortiaName;
    }
    /**
     * Leaves newConsortiaName null until setNewConsortiaName is called, and so does the
     * no-argument form below.
     */
    public RenameConsortiaOk(int sessionId, int requestId) {
        super((byte) 0x56, (byte) 0x38, sessionId, requestId);
    }
    public RenameConsortiaOk() {
        super((byte) 0x56, (byte) 0x38);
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
