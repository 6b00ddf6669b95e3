/*
 * Carries horse details in plain fields grouped three ways: use state and blessing values, the
 * material horse that is needed (id, name, icon, quality, rank, needed and held counts, acquire
 * script), and two matching sets for the current and next horse (id, name, icon, quality rank and
 * type, level, added properties, animation code, combat). Each getter returns one field and each
 * setter assigns one field, with no checks or derived values. Both constructors hand the fixed
 * bytes 21 and 64 to AbstractData.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 查询坐骑信息 返回
 *
 */
public class GetHorseInfoOk extends AbstractData {

    //是否在使用
    private boolean isInUse;
    //当前祝福值
    private int currBlessing;
    //最大祝福值
    private int maxBlessing;

    //材料需要坐骑id
    private int mitemId;
    //材料需要坐骑名字
    private String mitemName;
    //材料需要坐骑icon
    private String mitemIcon;
    //材料需要坐骑品质
    private int mitemQuality;
    //材料需要坐骑rank
    private int mitemRank;
    //材料需要坐骑数量
    private int mitemNeedCount;
    //材料坐骑数量
    private int mitemCount;
    //材料坐骑获取脚本
    private String mitemAcquireScript;

    //玩家当前坐骑实体id
    private int playerItemId;
    //当前坐骑id
    private int currItemId;
    //当前坐骑名字
    private String currItemName;
    //当前坐骑icon
    private String currItemIcon;
    //当前坐骑品质rank
    private int currQualityRank;
    //当前坐骑品质类型
    private int currQualityType;
    //当前坐骑等级
    private int currItemLevel;
    //当前坐骑增加的属性
    private String[] currAddProperty;
    //当前坐骑动画id
    private String currAnimationIndexCode;
    //当前坐骑战斗力
    private int currCombat;

    //下一阶坐骑id
    private int nextItemId;
    //下一阶坐骑名字
    private String nextItemName;
    //下一阶坐骑icon
    private String nextItemIcon;
    //下一阶坐骑品质rank
    private int nextQualityRank;
    //下一阶坐骑品质类型
    private int nextQualityType;
    //下一阶坐骑等级
    private int nextItemLevel;
    //下一阶坐骑增加的属性
    private String[] nextAddProperty;
    //下一阶坐骑动画id
    private String nextAnimationIndexCode;
    //下一阶坐骑战斗力
    private int nextCombat;

    /**
     * Returns false until setIsInUse(true) is called, since boolean fields start false.
     */
    public boolean getIsInUse() {
        return isInUse;
    }

    /**
     * The parameter is named inUse, so the bare assignment reaches the field without this.
     */
    public void setIsInUse(boolean inUse) {
        isInUse = inUse;
    }

    /**
     * Stored as given; nothing here relates it to maxBlessing or limits it to any range.
     */
    public int getCurrBlessing() {
        return currBlessing;
    }

    public void setCurrBlessing(int currBlessing) {
        this.currBlessing = currBlessing;
    }

    public int getMaxBlessing() {
        return maxBlessing;
    }

    /**
     * Set separately from currBlessing; zero and negative values are kept as given.
     */
    public void setMaxBlessing(int maxBlessing) {
        this.maxBlessing = maxBlessing;
    }

    public int getMitemId() {
        return mitemId;
    }

    public void setMitemId(int mitemId) {
        this.mitemId = mitemId;
    }

    /**
     * Returns null until setMitemName is called.
     */
    public String getMitemName() {
        return mitemName;
    }

    public void setMitemName(String mitemName) {
        this.mitemName = mitemName;
    }

    public String getMitemIcon() {
        return mitemIcon;
    }

    public void setMitemIcon(String mitemIcon) {
        this.mitemIcon = mitemIcon;
    }

    public int getMitemQuality() {
        return mitemQuality;
    }

    public void setMitemQuality(int mitemQuality) {
        this.mitemQuality = mitemQuality;
    }

    public int getMitemRank() {
        return mitemRank;
    }

    public void setMitemRank(int mitemRank) {
        this.mitemRank = mitemRank;
    }

    /**
     * Stored on its own; no comparison with mitemCount is made in this class.
     */
    public int getMitemNeedCount() {
        return mitemNeedCount;
    }

    public void setMitemNeedCount(int mitemNeedCount) {
        this.mitemNeedCount = mitemNeedCount;
    }

    public int getMitemCount() {
        return mitemCount;
    }

    /**
     * Changes only the held count; mitemNeedCount stays as it was.
     */
    public void setMitemCount(int mitemCount) {
        this.mitemCount = mitemCount;
    }

    public String getMitemAcquireScript() {
        return mitemAcquireScript;
    }

    /**
     * Stores the script string as given; it is never run or parsed in this class.
     */
    public void setMitemAcquireScript(String mitemAcquireScript) {
        this.mitemAcquireScript = mitemAcquireScript;
    }

    /**
     * A separate id from currItemId; setting one leaves the other unchanged.
     */
    public int getPlayerItemId() {
        return playerItemId;
    }

    public void setPlayerItemId(int playerItemId) {
        this.playerItemId = playerItemId;
    }

    public int getCurrItemId() {
        return currItemId;
    }

    public void setCurrItemId(int currItemId) {
        this.currItemId = currItemId;
    }

    public String getCurrItemName() {
        return currItemName;
    }

    public void setCurrItemName(String currItemName) {
        this.currItemName = currItemName;
    }

    public String getCurrItemIcon() {
        return currItemIcon;
    }

    public void setCurrItemIcon(String currItemIcon) {
        this.currItemIcon = currItemIcon;
    }

    public int getCurrQualityRank() {
        return currQualityRank;
    }

    public void setCurrQualityRank(int currQualityRank) {
        this.currQualityRank = currQualityRank;
    }

    public int getCurrQualityType() {
        return currQualityType;
    }

    public void setCurrQualityType(int currQualityType) {
        this.currQualityType = currQualityType;
    }

    public int getCurrItemLevel() {
        return currItemLevel;
    }

    public void setCurrItemLevel(int currItemLevel) {
        this.currItemLevel = currItemLevel;
    }

    /**
     * Returns the stored array, not a copy, so edits to its entries change this object.
     */
    public String[] getCurrAddProperty() {
        return currAddProperty;
    }

    /**
     * Keeps the caller's array by reference; null is accepted and read back as null.
     */
    public void setCurrAddProperty(String[] currAddProperty) {
        this.currAddProperty = currAddProperty;
    }

    public String getCurrAnimationIndexCode() {
        return currAnimationIndexCode;
    }

    public void setCurrAnimationIndexCode(String currAnimationIndexCode) {
        this.currAnimationIndexCode = currAnimationIndexCode;
    }

    /**
     * currCombat is not computed from the level or properties; it holds whatever value was set.
     */
    public int getCurrCombat() {
        return currCombat;
    }

    public void setCurrCombat(int currCombat) {
        this.currCombat = currCombat;
    }

    /**
     * Each next field has a current counterpart of the same type, from item id through combat, so
     * the two groups line up one for one.
     */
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

    /**
     * Like currAddProperty, returned by reference and null until set.
     */
    public String[] getNextAddProperty() {
        return nextAddProperty;
    }

    public void setNextAddProperty(String[] nextAddProperty) {
        this.nextAddProperty = nextAddProperty;
    }

    public String getNextAnimationIndexCode() {
        return nextAnimationIndexCode;
    }

    public void setNextAnimationIndexCode(String nextAnimationIndexCode) {
        this.nextAnimationIndexCode = nextAnimationIndexCode;
    }

    public int getNextCombat() {
        return nextCombat;
    }

    /**
     * Stored on its own; no difference from currCombat is worked out here.
     */
    public void setNextCombat(int nextCombat) {
        this.nextCombat = nextCombat;
    }

    /**
     * Passes the fixed bytes 21 and 64 with idx and total to AbstractData and stores nothing
     * itself.
     */
    public GetHorseInfoOk(int idx, int total) {
        super((byte) 21, (byte) 64, idx, total);
    }

    /**
     * Same fixed bytes without idx and total, leaving them to AbstractData's two-argument
     * constructor.
     */
    public GetHorseInfoOk() {
        super((byte) 21, (byte) 64);
    }
}
