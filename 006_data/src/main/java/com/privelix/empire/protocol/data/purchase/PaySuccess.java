/*
 * Payment success notice carrying an order number as raw bytes under codes (74, 9); the reply
 * PaySuccessOk uses (74, 10).
 */
package com.privelix.empire.protocol.data.purchase;

import com.privelix.protocol.data.AbstractData;

/**
 * 支付成功
 * paySuccess
 * 给中台的支付成功的通知
 * Include:
 * 1.byte[]  orderNum
 *
 */
public class PaySuccess extends AbstractData {
    private byte[] orderNum;

    public PaySuccess(int sequenceId, int status) {
        super((byte) 74, (byte) 9, sequenceId, status);
    }

    public PaySuccess() {
        super((byte) 74, (byte) 9);
    }

    /**
     * Returns the stored array itself, so changing its bytes changes this message.
     */
    public byte[] getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(byte[] orderNum) {
        this.orderNum = orderNum;
    }
}
