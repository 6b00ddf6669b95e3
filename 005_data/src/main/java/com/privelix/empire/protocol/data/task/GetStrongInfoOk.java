/*
 * Holds seven integer counters behind plain getters and setters. Its byte codes are 20 and 23, one
 * past the 22 used by GetStrongInfo.
 */
package com.privelix.empire.protocol.data.task;

import com.privelix.protocol.data.AbstractData;

/**
 * 玩家行为强化信息
 */
public class GetStrongInfoOk extends AbstractData {

    /**
     * Each counter starts at 0 and is never range-checked, so any counter a caller never sets is
     * sent as 0.
     */
    private int cardNum;
    /**
     * 14次抽卡奖励
     */
    private int cardLevel;
    /**
     * 当日完成单挑副本次数(14)
     */
    private int zdfbcs1;
    /**
     * 当日完成单挑副本次数(15)
     */
    private int zdfbcs2;
    /**
     * 当日进入ACM次数
     */
    private int acmcs1;
    /**
     * 当日挑战ACM次数
     */
    private int acmcs2;
    /**
     * 完成50次日常副本(包括传承之路 竞技场 荣耀之巅 水晶副本  ACM)
     */
    private int rcfbcs;


    /**
     * Initialises none of the counters; every value comes only from the setters.
     */
    public GetStrongInfoOk() {
        super((byte) 20, (byte) 23);
    }

    /**
     * Uses the same codes as the no-argument constructor and adds the session id and serial
     * number.
     */
    public GetStrongInfoOk(int sessionId, int serialNum) {
        super((byte) 20, (byte) 23, sessionId, serialNum);
    }

    public int getCardNum() {
        return cardNum;
    }

    public void setCardNum(int cardNum) {
        this.cardNum = cardNum;
    }

    public int getCardLevel() {
        return cardLevel;
    }

    public void setCardLevel(int cardLevel) {
        this.cardLevel = cardLevel;
    }

    /**
     * The 14 and 15 in the comments on zdfbcs1 and zdfbcs2 mark two separate counters; neither
     * value is derived from the other here.
     */
    public int getZdfbcs1() {
        return zdfbcs1;
    }

    public void setZdfbcs1(int zdfbcs1) {
        this.zdfbcs1 = zdfbcs1;
    }

    public int getZdfbcs2() {
        return zdfbcs2;
    }

    public void setZdfbcs2(int zdfbcs2) {
        this.zdfbcs2 = zdfbcs2;
    }

    public int getAcmcs1() {
        return acmcs1;
    }

    public void setAcmcs1(int acmcs1) {
        this.acmcs1 = acmcs1;
    }

    public int getAcmcs2() {
        return acmcs2;
    }

    public void setAcmcs2(int acmcs2) {
        this.acmcs2 = acmcs2;
    }

    public int getRcfbcs() {
        return rcfbcs;
    }

    public void setRcfbcs(int rcfbcs) {
        this.rcfbcs = rcfbcs;
    }
}
