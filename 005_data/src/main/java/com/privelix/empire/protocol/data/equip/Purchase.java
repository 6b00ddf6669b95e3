/*
 * Request message carrying a single configId under the byte pair 119 and 19; the id is stored as
 * given, with no range check in this class.
 */
package com.privelix.empire.protocol.data.equip;

import com.privelix.protocol.data.AbstractData;

/**
 * 购买物品--请求
 */
public class Purchase extends AbstractData {
    /** 配置id */
    private int configId;

    public Purchase(int iSessionId, int iSerialId) {
        super((byte) 119, (byte) 19, iSessionId, iSerialId);
    }

    public Purchase() {
        super((byte) 119, (byte) 19);
    }

    /**
     * 配置id
     */
    public int getConfigId() {
        return this.configId;
    }

    public void setConfigId(int value) {
        this.configId = value;
    }

}
