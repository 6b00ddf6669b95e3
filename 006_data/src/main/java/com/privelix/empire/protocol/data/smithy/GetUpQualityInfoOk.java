/*
 * Holds single values for an item's next stage, followed by a list of material entries stored as
 * separate arrays. Both constructors hand 85 and 14 to AbstractData, and the longer one also
 * forwards datalen and version. Each setter keeps the given value or array reference, so int
 * fields read 0 and arrays and strings read null until set.
 */
package com.privelix.empire.protocol.data.smithy;

import com.privelix.protocol.data.AbstractData;

/**
 * Fields up to spandGold hold one value each, while the fields named mitem hold one slot per
 * material entry. Nothing here checks that those mitem arrays share a length.
 */
public class GetUpQualityInfoOk extends AbstractData {
    /**
     * 进化的下一阶道具id
     */
    private int nextItemId;
    //名字
    private String nextItemName;
    //icon
    private String nextItemIcon;
    //品质
    private int nextQualityRank;
    //品质大类
    private int nextQualityType;
    //等级
    private int nextItemLevel;
    //最大等级
    private int nextItemMaxLevel;
    //其他基础属性信息
    private String nextOtherInfo;
    //花费金币数量
    private int spandGold;
    //材料道具id
    private int[] mitemId;
    //名字
    private String[] mitemName;
    //icon
    private String[] mitemIcon;
    //物品类别
    private int[] mitemType;
    //物品子类型
    private int[] mitemSubType;
    //品质
    private int[] mitemQuality;
    //阶位
    private int[] mitemRank;
    //拥有的数量
    private int[] mitemCount;
    //需要的物品数量；
    private int[] mitemNeedCount;

    /**
     * This is the last per-material array and has no note of its own; it is null until
     * setMitemAcquireScript is called.
     */
    private String[] mitemAcquireScript;

    /**
     * Forwards datalen and version with the same 85/14 pair that the no-argument constructor uses.
     */
    public GetUpQualityInfoOk(int datalen, int version) {
        super((byte) 85, (byte) 14, datalen, version);
    }

    public GetUpQualityInfoOk() {
        super((byte) 85, (byte) 14);
    }

    public int getNextItemId() {
        return nextItemId;
    }

    public void setNextItemId(int nextItemId) {
        this.nextItemId = nextItemId;
    }

    public String getNextItemName() {
        return nextItemName;
    }

    public void setNextItemName(String nextItemName) {
        this.nextItemName = nextItemName;
    }

    public String getNextItemIcon() {
        return nextItemIcon;
    }

    public void setNextItemIcon(String nextItemIcon) {
        this.nextItemIcon = nextItemIcon;
    }

    public int getNextQualityRank() {
        return nextQualityRank;
    }

    public void setNextQualityRank(int nextQualityRank) {
        this.nextQualityRank = nextQualityRank;
    }

    public int getNextQualityType() {
        return nextQualityType;
    }

    public void setNextQualityType(int nextQualityType) {
        this.nextQualityType = nextQualityType;
    }

    public int getNextItemLevel() {
        return nextItemLevel;
    }

    public void setNextItemLevel(int nextItemLevel) {
        this.nextItemLevel = nextItemLevel;
    }

    public int getNextItemMaxLevel() {
        return nextItemMaxLevel;
    }

    public void setNextItemMaxLevel(int nextItemMaxLevel) {
        this.nextItemMaxLevel = nextItemMaxLevel;
    }

    public String getNextOtherInfo() {
        return nextOtherInfo;
    }

    public void setNextOtherInfo(String nextOtherInfo) {
        this.nextOtherInfo = nextOtherInfo;
    }

    /**
     * Returns spandGold exactly as set. It is 0 if never set, and no sign or range check is
     * applied.
     */
    public int getSpandGold() {
        return spandGold;
    }

    public void setSpandGold(int spandGold) {
        this.spandGold = spandGold;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller that writes into it changes this
     * object.
     */
    public int[] getMitemId() {
        return mitemId;
    }

    public void setMitemId(int[] mitemId) {
        this.mitemId = mitemId;
    }

    public String[] getMitemName() {
        return mitemName;
    }

    public void setMitemName(String[] mitemName) {
        this.mitemName = mitemName;
    }

    public String[] getMitemIcon() {
        return mitemIcon;
    }

    public void setMitemIcon(String[] mitemIcon) {
        this.mitemIcon = mitemIcon;
    }

    public int[] getMitemType() {
        return mitemType;
    }

    public void setMitemType(int[] mitemType) {
        this.mitemType = mitemType;
    }

    public int[] getMitemSubType() {
        return mitemSubType;
    }

    public void setMitemSubType(int[] mitemSubType) {
        this.mitemSubType = mitemSubType;
    }

    public int[] getMitemQuality() {
        return mitemQuality;
    }

    public void setMitemQuality(int[] mitemQuality) {
        this.mitemQuality = mitemQuality;
    }

    public int[] getMitemRank() {
        return mitemRank;
    }

    public void setMitemRank(int[] mitemRank) {
        this.mitemRank = mitemRank;
    }

    public int[] getMitemCount() {
        return mitemCount;
    }

    public void setMitemCount(int[] mitemCount) {
        this.mitemCount = mitemCount;
    }

    /**
     * mitemNeedCount and mitemCount are separate arrays that this class never compares. Whether an
     * entry has enough, for example a count of 3 against a need of 5, is left to the caller.
     */
    public int[] getMitemNeedCount() {
        return mitemNeedCount;
    }

    public void setMitemNeedCount(int[] mitemNeedCount) {
        this.mitemNeedCount = mitemNeedCount;
    }

    /**
     * Returns null until setMitemAcquireScript has been given an array.
     */
    public String[] getMitemAcquireScript() {
        return mitemAcquireScript;
    }

    public void setMitemAcquireScript(String[] mitemAcquireScript) {
        this.mitemAcquireScript = mitemAcquireScript;
    }
}
