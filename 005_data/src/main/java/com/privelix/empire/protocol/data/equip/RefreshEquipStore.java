/*
 * Field-less request that adds only the byte pair 119 and 18; its code falls between
 * GetEquipStoreOk's 17 and Purchase's 19.
 */
package com.privelix.empire.protocol.data.equip;

import com.privelix.protocol.data.AbstractData;

/**
 * 刷新装备商店--请求
 */
public class RefreshEquipStore extends AbstractData {

    public RefreshEquipStore(int iSessionId, int iSerialId) {
        super((byte) 119, (byte) 18, iSessionId, iSerialId);
    }

    public RefreshEquipStore() {
        super((byte) 119, (byte) 18);
    }

}
