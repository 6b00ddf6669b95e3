/*
 * Request for the charge point list, carrying a channel id and card type under codes (74, 1); its
 * reply GetProductListOk uses (74, 2). It holds the same two fields as GetConsumeCodeJson, and
 * only the second code (1 vs 11) tells the two apart.
 */
package com.privelix.empire.protocol.data.purchase;

import com.privelix.protocol.data.AbstractData;

/**
 * getProductList
 * 获取充值点
 * Include:
 * 1.Int channelId 渠道id
 * 2.Int  cardType 卡类型（1支付宝 2微信 3短信）
 *
 */
public class GetProductList extends AbstractData {
    //渠道id
    private int channelId;
    //卡类型（1支付宝 2微信 3短信）
    private int cardType;

    public GetProductList(int sequenceId, int status) {
        super((byte) 74, (byte) 1, sequenceId, status);
    }

    public GetProductList() {
        super((byte) 74, (byte) 1);
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }
}
