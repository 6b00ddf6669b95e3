/*
 * Has no fields of its own, and both constructors pass the byte pair 85 and 9 to AbstractData.
 */
package com.privelix.empire.protocol.data.smithy;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取自己背包中可以当成材料的装备列表
 *
 */
public class GetUpgradeDatumList extends AbstractData {

    public GetUpgradeDatumList(int datalen, int version) {
        super((byte) 85, (byte) 9, datalen, version);
    }

    public GetUpgradeDatumList() {
        super((byte) 85, (byte) 9);
    }

}
