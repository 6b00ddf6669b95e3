/*
 * Field-less request that adds only the byte pair 119 and 21 to AbstractData and carries no data
 * beyond what AbstractData holds.
 */
package com.privelix.empire.protocol.data.equip;

import com.privelix.protocol.data.AbstractData;

public class TenLotteryRewardStatus extends AbstractData {

    public TenLotteryRewardStatus(int iSessionId, int iSerialId) {
        super((byte) 119, (byte) 21, iSessionId, iSerialId);
    }

    public TenLotteryRewardStatus() {
        super((byte) 119, (byte) 21);
    }

}
