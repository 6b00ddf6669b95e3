/*
 * Holds a shop item id and a bill id in an AbstractData subclass; every constructor passes the
 * byte pair 73 and 5 to the superclass.
 */
package com.privelix.empire.protocol.data.errorcode;

import com.privelix.protocol.data.AbstractData;

/**
 * 发现类型
 */
public class SendFindType extends AbstractData {

    private int shopItemId;
    private int billId;

    /**
     * Only this constructor hands id and sn to the superclass. Both int fields stay 0 until a
     * setter or the three-argument form fills them.
     */
    public SendFindType(int id, int sn) {
        super((byte) 73, (byte) 5, id, sn);
    }

    public SendFindType() {
        super((byte) 73, (byte) 5);
    }

    public SendFindType(int id,int shopItemId, int billId) {
        super((byte) 73, (byte) 5);
        this.shopItemId = shopItemId;
        this.billId = billId;
    }

    public int getShopItemId() {
        return shopItemId;
    }

    public void setShopItemId(int shopItemId) {
        this.shopItemId = shopItemId;
    }

    public int getBillId() {
        return billId;
    }

    public void setBillId(int billId) {
        this.billId = billId;
    }
}
