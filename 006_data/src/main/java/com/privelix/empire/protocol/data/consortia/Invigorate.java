/*
 * Request under command 0x56, subtype 0x21, naming the consortia boss it applies to; the reply
 * InvigorateOk uses subtype 0x22.
 */
package com.privelix.empire.protocol.data.consortia;

import com.privelix.protocol.data.AbstractData;

public class Invigorate extends AbstractData {
    
    /**
     * Zero until setConsortiaBossId is called, since neither constructor takes it.
     */
    private int	consortiaBossId;
    /**
     * 命令<鼓舞>86(0x56) 子类(0x21):33
     * @param sessionId
     * @param requestId
     */
    public Invigorate(int sessionId, int requestId) {
        super((byte) 0x56, (byte) 0x21, sessionId, requestId);
    }
    public Invigorate() {
        super((byte) 0x56, (byte) 0x21);
    }

    /**
     * 获取 consortiaBossId
     * @return
     */
    public int getConsortiaBossId() {
        return consortiaBossId;
    }

    /**
     * 设置 consortiaBossId
     * @param consortiaBossId
     */
    public void setConsortiaBossId(int consortiaBossId) {
        this.consortiaBossId = consortiaBossId;
    }
}
