/*
 * Request message carrying a charge point id and a channel value under codes (74, 7). Both ints
 * start at 0 and pass on exactly as set, with no range check.
 */
package com.privelix.empire.protocol.data.purchase;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取订单号
 * getOrderNum
 * Include:
 * 1.Int chargePointId  充值点(充值点产品)id
 * 2.Int  channel 渠道值
 *
 */
public class GetOrderNum extends AbstractData {
    private int chargePointId;  //  充值点(充值点产品)id
    private int channel;  //   渠道值

    /**
     * Hands sequenceId and status to AbstractData with the same code pair as the no-argument form.
     */
    public GetOrderNum(int sequenceId, int status) {
        super((byte) 74, (byte) 7, sequenceId, status);
    }

    public GetOrderNum() {
        super((byte) 74, (byte) 7);
    }

    public int getChargePointId() {
        return chargePointId;
    }

    public void setChargePointId(int chargePointId) {
        this.chargePointId = chargePointId;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }
}
