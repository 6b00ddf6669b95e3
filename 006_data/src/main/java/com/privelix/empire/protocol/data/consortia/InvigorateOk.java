/*
 * Reply under command 0x56, subtype 0x22, carrying an addition text, a boolean flag and the price
 * of the next invigorate, each through a plain getter and setter.
 */
package com.privelix.empire.protocol.data.consortia;

import com.privelix.protocol.data.AbstractData;

public class InvigorateOk extends AbstractData {
    
    /**
     * Null unless set; as a String, its format is decided entirely by whoever sets it.
     */
    private String	addition;
    private boolean	isInvigorate;
    /**
     * Stays 0 if unset, so a price of 0 cannot be told apart from one that was never filled in.
     */
    private int nextInviPrice;
    /**
     * 命令<鼓舞回令>86(0x56) 子类(0x22):34
     * @param sessionId
     * @param requestId
     */
    public InvigorateOk(int sessionId, int requestId) {
        super((byte) 0x56, (byte) 0x22, sessionId, requestId);
    }
    public InvigorateOk() {
        super((byte) 0x56, (byte) 0x22);
    }

    /**
     * 获取 isInvigorate
     * @return
     */
    public boolean getIsInvigorate() {
        return isInvigorate;
    }

    /**
     * 设置 isInvigorate
     * @param isInvigorate
     */
    public void setIsInvigorate(boolean isInvigorate) {
        this.isInvigorate = isInvigorate;
    }
    
    public String getAddition() {
        return addition;
    }

    public void setAddition(String addition) {
        this.addition = addition;
    }
    
    public int getNextInviPrice() {
        return nextInviPrice;
    }

    public void setNextInviPrice(int nextInviPrice) {
        this.nextInviPrice = nextInviPrice;
    }
}
