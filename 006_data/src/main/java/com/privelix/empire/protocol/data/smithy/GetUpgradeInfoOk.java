/*
 * Holds four single values: level, otherInfo, combat and needGold. Both constructors pass 85 and 6
 * to AbstractData, and the longer one also forwards datalen and version.
 */
package com.privelix.empire.protocol.data.smithy;

import com.privelix.protocol.data.AbstractData;

/**
 * 返回升级后的基础信息
 *
 */
public class GetUpgradeInfoOk extends AbstractData {
    //等级
    private int level;
    //其他属性信息
    private String otherInfo;
    //展示力
    private int combat;
    //消耗金币
    private int needGold;

    public GetUpgradeInfoOk(int datalen, int version) {
        super((byte) 85, (byte) 6, datalen, version);
    }

    public GetUpgradeInfoOk() {
        super((byte) 85, (byte) 6);
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
    }

    public int getCombat() {
        return combat;
    }

    public void setCombat(int combat) {
        this.combat = combat;
    }

    /**
     * Returns needGold as stored. It reads 0 if never set, which a reader cannot tell apart from a
     * cost of zero.
     */
    public int getNeedGold() {
        return needGold;
    }

    public void setNeedGold(int needGold) {
        this.needGold = needGold;
    }
}
