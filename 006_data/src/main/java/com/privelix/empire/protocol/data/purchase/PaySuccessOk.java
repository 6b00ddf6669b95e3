/*
 * Reply to PaySuccess under codes (74, 10), carrying one tip text.
 */
package com.privelix.empire.protocol.data.purchase;

import com.privelix.protocol.data.AbstractData;

/**
 * paySuccessOk
 * 给中台的支付成功的通知返回
 * Include:
 * 1.String  tips 提示文字
 *
 */
public class PaySuccessOk extends AbstractData {
    //提示文字
    private String tips;

    public PaySuccessOk(int sequenceId, int status) {
        super((byte) 74, (byte) 10, sequenceId, status);
    }

    /**
     * Sets tips in the same step as the header fields, so a reply can be built in one call. The
     * other two constructors leave tips null until setTips.
     */
    public PaySuccessOk(int sequenceId, int status,String tips) {
        super((byte) 74, (byte) 10, sequenceId, status);
        this.tips = tips;
    }

    public PaySuccessOk() {
        super((byte) 74, (byte) 10);
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
