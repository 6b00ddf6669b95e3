/*
 * Request message carrying one lotteryType, under the byte pair 119 and 1. The setter accepts any
 * int, so values other than the two documented ones are not rejected here.
 */
package com.privelix.empire.protocol.data.equip;

import com.privelix.protocol.data.AbstractData;

/**
 * 抽奖--请求
 */
public class LuckyDraw extends AbstractData {
    /** 1: 100元宝; 2: 500元宝 */
    private int lotteryType;

    public LuckyDraw(int iSessionId, int iSerialId) {
        super((byte) 119, (byte) 1, iSessionId, iSerialId);
    }

    public LuckyDraw() {
        super((byte) 119, (byte) 1);
    }

    /**
     * 1: 100元宝 2: 500元宝
     */
    public int getLotteryType() {
        return this.lotteryType;
    }

    public void setLotteryType(int value) {
        this.lotteryType = value;
    }

}
