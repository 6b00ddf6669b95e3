/*
 * Request to join a guild under code 0x5605, carrying a single guild id.
 */
package com.privelix.empire.protocol.data.consortia;

import com.privelix.protocol.data.AbstractData;

/**
 * 申请加入公会(0x5605):申请加入公会<br>
 * 匹配类: 无 <br>
 * 后续:无<br>
 */
public class ApplyJoinConsortia extends AbstractData {

    /**
     * Defaults to 0 because neither constructor sets it; callers fill it with setConsortiaId.
     */
    private int consortiaId;

    /**
     * Same message code as the no-argument form, with mid and sid also handed to the superclass.
     */
    public ApplyJoinConsortia(int mid, int sid) {
        super((byte) 0x56, (byte) 0x05, mid, sid);
    }

    public ApplyJoinConsortia() {
        super((byte) 0x56, (byte) 0x05);
    }

    /**
     * 公会ID
     */
    public int getConsortiaId() {
        return consortiaId;
    }

    /**
     * 公会ID
     *
     * @param consortiaId
     */
    public void setConsortiaId(int consortiaId) {
        this.consortiaId = consortiaId;
    }
}
