/*
 * Field-less request that adds only the byte pair 119 and 16 to AbstractData; GetEquipStoreOk uses
 * the next code, 17.
 */
package com.privelix.empire.protocol.data.equip;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取装备商店信息--请求
 */
public class GetEquipStore extends AbstractData {

    public GetEquipStore(int iSessionId, int iSerialId) {
        super((byte) 119, (byte) 16, iSessionId, iSerialId);
    }

    public GetEquipStore() {
        super((byte) 119, (byte) 16);
    }

}
