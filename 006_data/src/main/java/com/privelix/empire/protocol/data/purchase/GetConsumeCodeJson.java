/*
 * Request message carrying a channel id and a card type under codes (74, 11); its reply,
 * GetConsumeCodeJsonOk, uses (74, 12).
 */
package com.privelix.empire.protocol.data.purchase;

import com.privelix.protocol.data.AbstractData;

/**
 * getConsumeCodeJson
 * 根据中台返回产品json数据获取消耗code数据
 * Include:
 * 1.Int  channelId 渠道id
 * 2.Int  cardType 卡类型（1支付宝 2微信 3短信）
 *
 */
public class GetConsumeCodeJson extends AbstractData {
    //渠道id
    private int channelId;
    //卡类型（1支付宝 2微信 3短信）
    private int cardType;

    public GetConsumeCodeJson(int sequenceId, int status) {
        super((byte) 74, (byte) 11, sequenceId, status);
    }

    public GetConsumeCodeJson() {
        super((byte) 74, (byte) 11);
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    /**
     * Reads 0 until set, which is none of the card types 1, 2 or 3 listed above.
     */
    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }
}
