package com.privelix.empire.protocol.data.consortia;

import com.privelix.protocol.data.AbstractData;

/**
 * 捐献金币(0x561b):捐献<br>
 * 匹配类: 无 <br>
 * 后续:无<br>
 */
public class Donate extends AbstractData {

    /**
     * gold and amount are separate fields, and both may be set in one request; nothing here
     * rejects zero or negative values.
     */
    private int gold;
    private int amount;

    /**
     * Type 0x56 and subtype 0x1b identify this request.
     */
    public Donate(int mid, int sid) {
        super((byte) 0x56, (byte) 0x1b, mid, sid);
    }

    public Donate() {
        super((byte) 0x56, (byte) 0x1b);
    }

    /**
     * 捐献金币数
     * 
     * @return the gold值
     */
    public int getGold() {
        return gold;
    }

    /**
     * 捐献金币数
     * 
     * @param gold
     *            要设置的 gold
     */
    public void setGold(int gold) {
        this.gold = gold;
    }

    /**
     * 捐献幽冥钞票数
     * 
     * @return the amount值
     */
    public int getAmount() {
        return amount;
    }

    /**
     * 捐献幽冥钞票数
     * 
     * @param amount
     *            要设置的 amount
     */
    public void setAmount(int amount) {
        this.amount = amount;
    }
}
