/*
 * Holds the reply built with the byte pair 63 and 34. It has scalar values on clips, hurt time, a
 * remark and clip buying, then fifteen arrays of ints or strings from playerItemId to bulletCount,
 * plus otherInfo as raw bytes. Here otherInfo is a byte array, while in GetBiochemistryListOk it
 * is a single string, so code moving data between the two cannot assign it directly.
 */
package com.privelix.empire.protocol.data.points;

import com.privelix.protocol.data.AbstractData;

/**
 * <p>
 * Description: 请求关卡内更换枪支列表返回
 * </p>
 */
public class GetChangeGunListOk extends AbstractData {
    // 弹夹数
    private int clipCount;

    /**
     * A plain int whose unit the class does not fix; it reads 0 until set.
     */
    private int hurtTime;

    //换枪/购买弹夹之后的提示
    private String fillRemark;

    /**
     * The flag and the three ints about buying clips are set independently. A false isBuyClip does
     * not zero buyClipTicket or buyClipNum, so stale values stay unless each one is reset.
     */
    private boolean isBuyClip;
    private int buyClipTicket;
    private int buyClipNum;
    /**
     * This is kept separate from the clip prices; it shares a name stem with hurtTime, but nothing
     * here links the two values.
     */
    private int buyHurtTicket;

    // 角色枪支编号数组
    private int[] playerItemId;
    // 枪支编号数组
    private int[] itemId;
    // 枪支名称数组
    private String[] itemName;
    // 枪支图标数组
    private String[] itemIcon;
    // 物品基本类型
    private int[] itemType;
    // 物品子类型
    private int[] itemSubType;
    // 物品品质
    private int[] itemQuality;
    // 物品阶数
    private int[] itemRank;
    // 物品当前等级
    private int[] itemCurrLevel;
    // 物品等级上限
    private int[] itemMaxLevel;
    // 战斗力
    private int[] combat;
    // 套装编号
    private int[] suitId;
    // 使用等级
    private int[] useLevel;
    // 使用角色动画
    private String[] animationIndexCode;
    // 其他信息
    private byte[] otherInfo;
    // 枪支内弹量数组
    private int[] bulletCount;

    public GetChangeGunListOk(int sessionId, int requestId) {
        super((byte) 63, (byte) 34, sessionId, requestId);
    }

    public GetChangeGunListOk() {
        super((byte) 63, (byte) 34);
    }

    public int getClipCount() {
        return clipCount;
    }

    public void setClipCount(int clipCount) {
        this.clipCount = clipCount;
    }

    public int getHurtTime() {
        return hurtTime;
    }

    public void setHurtTime(int hurtTime) {
        this.hurtTime = hurtTime;
    }

    public String getFillRemark() {
        return fillRemark;
    }

    public void setFillRemark(String fillRemark) {
        this.fillRemark = fillRemark;
    }

    /**
     * The boolean getter uses the get prefix, matching getHasData and getIsRobot in this package.
     */
    public boolean getIsBuyClip() {
        return isBuyClip;
    }

    public void setIsBuyClip(boolean isBuyClip) {
        this.isBuyClip = isBuyClip;
    }

    public int getBuyClipTicket() {
        return buyClipTicket;
    }

    public void setBuyClipTicket(int buyClipTicket) {
        this.buyClipTicket = buyClipTicket;
    }

    public int getBuyClipNum() {
        return buyClipNum;
    }

    public void setBuyClipNum(int buyClipNum) {
        this.buyClipNum = buyClipNum;
    }

    public int getBuyHurtTicket() {
        return buyHurtTicket;
    }

    public void setBuyHurtTicket(int buyHurtTicket) {
        this.buyHurtTicket = buyHurtTicket;
    }

    public int[] getPlayerItemId() {
        return playerItemId;
    }

    /**
     * Stores the reference, not a copy, and the same holds for every array setter here. A caller
     * reusing one array for two messages shares its contents between them.
     */
    public void setPlayerItemId(int[] playerItemId) {
        this.playerItemId = playerItemId;
    }

    /**
     * None of the fifteen arrays is length-checked against playerItemId, so one shorter array
     * makes index-based reads past its end throw.
     */
    public int[] getItemId() {
        return itemId;
    }

    public void setItemId(int[] itemId) {
        this.itemId = itemId;
    }

    public String[] getItemName() {
        return itemName;
    }

    public void setItemName(String[] itemName) {
        this.itemName = itemName;
    }

    public String[] getItemIcon() {
        return itemIcon;
    }

    public void setItemIcon(String[] itemIcon) {
        this.itemIcon = itemIcon;
    }

    public int[] getItemType() {
        return itemType;
    }

    public void setItemType(int[] itemType) {
        this.itemType = itemType;
    }

    public int[] getItemSubType() {
        return itemSubType;
    }

    public void setItemSubType(int[] itemSubType) {
        this.itemSubType = itemSubType;
    }

    public int[] getItemQuality() {
        return itemQuality;
    }

    public void setItemQuality(int[] itemQuality) {
        this.itemQuality = itemQuality;
    }

    public int[] getItemRank() {
        return itemRank;
    }

    public void setItemRank(int[] itemRank) {
        this.itemRank = itemRank;
    }

    public int[] getItemCurrLevel() {
        return itemCurrLevel;
    }

    public void setItemCurrLevel(int[] itemCurrLevel) {
        this.itemCurrLevel = itemCurrLevel;
    }

    public int[] getItemMaxLevel() {
        return itemMaxLevel;
    }

    public void setItemMaxLevel(int[] itemMaxLevel) {
        this.itemMaxLevel = itemMaxLevel;
    }

    public int[] getCombat() {
        return combat;
    }

    public void setCombat(int[] combat) {
        this.combat = combat;
    }

    public int[] getSuitId() {
        return suitId;
    }

    public void setSuitId(int[] suitId) {
        this.suitId = suitId;
    }

    public int[] getUseLevel() {
        return useLevel;
    }

    public void setUseLevel(int[] useLevel) {
        this.useLevel = useLevel;
    }

    public String[] getAnimationIndexCode() {
        return animationIndexCode;
    }

    /**
     * Returns raw bytes rather than a string, so a reader needs the sender's byte layout to decode
     * it.
     */
    public byte[] getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(byte[] otherInfo) {
        this.otherInfo = otherInfo;
    }

    /**
     * This setter sits after the otherInfo pair rather than next to its getter; the placement has
     * no effect.
     */
    public void setAnimationIndexCode(String[] animationIndexCode) {
        this.animationIndexCode = animationIndexCode;
    }

    public int[] getBulletCount() {
        return bulletCount;
    }

    /**
     * Each entry is a plain int with no bound applied, so a negative count passes through as
     * given.
     */
    public void setBulletCount(int[] bulletCount) {
        this.bulletCount = bulletCount;
    }
}
