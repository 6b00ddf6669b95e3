/*
 * A reply built with the byte pair 63 and 52 whose single payload is a clip count. The count reads
 * 0 until setClipCount is called, which cannot be told apart from a real zero.
 */
package com.privelix.empire.protocol.data.points;

import com.privelix.protocol.data.AbstractData;

/**
 * <p>
 * Description: 购买生化关卡弹夹返回
 * </p>
 */
public class BuyBiochemistryClipOk extends AbstractData {
    private int clipCount;

    public BuyBiochemistryClipOk(int sessionId, int requestId) {
        super((byte) 63, (byte) 52, sessionId, requestId);
    }

    public BuyBiochemistryClipOk() {
        super((byte) 63, (byte) 52);
    }

    public int getClipCount() {
        return clipCount;
    }

    public void setClipCount(int clipCount) {
        this.clipCount = clipCount;
    }
}
