/*
 * Server's answer after a post fight, built with codes 89 and 14. It tells whether the player
 * holds the post, gives a text about that, names the minion it concerns, and carries one special
 * effect as a single type and value rather than the arrays BeginWarBossOk uses.
 */
package com.privelix.empire.protocol.data.warboss;

import com.privelix.protocol.data.AbstractData;

/**
 * 战下，接收服务器的战斗后数据
 */
public class FightHoldOverOk extends AbstractData {

    private boolean holdFlag; // 是否有保留标识
    private String holderMsg;// 保留描述
    /**
     * Named bossId though its note refers to a minion, while the requests refer to the minion as
     * bossSubId.
     */
    private int bossId; // 哪个小BOSS
    //比如赢了一个小boss后，成为某一墩的领主，给领主加成
    private int effectType;      // boss的特殊效果类型 （1=恐惧|2=暗疗|3=吸血|4=反噬|5=嘲讽|6=神佑|7=霸体|8=幻象|9=弱点洞察|10=净化场|11=求生本能|12=生命汲取|13=吸星）
    /**
     * Both effect fields read 0 until set, and 0 is outside the listed type codes 1 to 13.
     */
    private int effectValue;      // boss的特殊效果点数

    public FightHoldOverOk(int sessionId, int sequenceId) {
        super((byte) 89, (byte) 14, sessionId,
                sequenceId);
    }

    public FightHoldOverOk() {
        super((byte) 89, (byte) 14);
    }

    public boolean getHoldFlag() {
        return holdFlag;
    }

    public void setHoldFlag(boolean holdFlag) {
        this.holdFlag = holdFlag;
    }

    public int getBossId() {
        return bossId;
    }

    public void setBossId(int bossId) {
        this.bossId = bossId;
    }

    public String getHolderMsg() {
        return holderMsg;
    }

    public void setHolderMsg(String holderMsg) {
        this.holderMsg = holderMsg;
    }

    public int getEffectType() {
        return effectType;
    }

    public void setEffectType(int effectType) {
        this.effectType = effectType;
    }

    public int getEffectValue() {
        return effectValue;
    }

    public void setEffectValue(int effectValue) {
        this.effectValue = effectValue;
    }

}
