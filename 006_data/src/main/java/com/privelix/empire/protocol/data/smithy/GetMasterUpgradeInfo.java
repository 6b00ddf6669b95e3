/*
 * Has no fields of its own, and both constructors pass only the byte pair 85 and 49 to
 * AbstractData.
 */
package com.privelix.empire.protocol.data.smithy;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取大师强化信息
 *
 */
public class GetMasterUpgradeInfo extends AbstractData {

    public GetMasterUpgradeInfo(int datalen, int version) {
        super((byte) 85, (byte) 49, datalen, version);
    }

    public GetMasterUpgradeInfo() {
        super((byte) 85, (byte) 49);
    }
}
