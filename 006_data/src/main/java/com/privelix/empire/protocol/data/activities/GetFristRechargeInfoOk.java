/*
 * Holds a claim flag, two single Strings and fifteen arrays under the bytes 0x43, 0x14, the
 * (67,20) of its doc comment. The accessors read and write fields directly: arrays are kept and
 * returned by reference, Strings and arrays start as null, and isReceive starts as false. The item
 * arrays are independent fields, so treating index i across them as one item needs matching
 * lengths, which nothing here checks. otherInfo is a byte array with no structure imposed here.
 */
package com.privelix.empire.protocol.data.activities;

import com.privelix.protocol.data.AbstractData;

/**
 * 获得首充信息(67,20)
 */
public class GetFristRechargeInfoOk extends AbstractData {

    /**
     * 是否已领取
     */
    private boolean isReceive;
    /**
     * icon
     */
    private String icon;
    /**
     * 猎人名字
     */
    private String gunName;
    /**
     * 物品ID
     */
    private int[] itemId;
    /**
     * 物品名称
     */
    private String[] itemName;
    /**
     * 物品模型图标
     */
    private String[] itemIcon;
    /**
     * 物品类型
     */
    private int[] itemType;
    /**
     * 物品子类型
     */
    private int[] itemSubType;
    /**
     * 品质
     */
    private int[] itemQuality;
    /**
     * 等阶
     */
    private int[] itemRank;
    /**
     * 当前等级
     */
    private int[] itemCurrLevel;
    /**
     * 进阶等级
     */
    private int[] itemMaxLevel;
    /**
     * 物品数量
     */
    private int[] itemNum;
    /**
     * 物品战力
     */
    private int[] combat;
    /**
     * 套装ID
     */
    private int[] suitId;
    /**
     * 需求等级
     */
    private int[] useLevel;
    /**
     * 动画对应标示
     */
    private String[] animationIndexCode;
    /**
     * 附加信息
     */
    private byte[] otherInfo;

    /**
     * Only this constructor forwards sequenceId and sourceId. The no-argument one passes just the
     * two fixed bytes.
     */
    public GetFristRechargeInfoOk(int sequenceId, int sourceId) {
        super((byte) 0x43, (byte) 0x14, sequenceId, sourceId);
    }

    public GetFristRechargeInfoOk() {
        super((byte) 0x43, (byte) 0x14);
    }


    /**
     * The getter keeps the field's is prefix after get. Both setIsReceive and setReceive write
     * this same field.
     */
    public boolean getIsReceive() {
        return isReceive;
    }

    public void setIsReceive(boolean isReceive) {
        this.isReceive = isReceive;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getGunName() {
        return gunName;
    }

    public void setGunName(String gunName) {
        this.gunName = gunName;
    }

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

    /**
     * Stored independently of itemCurrLevel. Nothing checks that a max level is at least the
     * current one, so a pair such as 5 and 3 passes unchanged.
     */
    public int[] getItemMaxLevel() {
        return itemMaxLevel;
    }

    public void setItemMaxLevel(int[] itemMaxLevel) {
        this.itemMaxLevel = itemMaxLevel;
    }

    public int[] getItemNum() {
        return itemNum;
    }

    /**
     * Counts are stored as given, with no lower bound, so 0 or negative values are not filtered
     * here.
     */
    public void setItemNum(int[] itemNum) {
        this.itemNum = itemNum;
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

    /**
     * A second writer for isReceive, equivalent to setIsReceive. Whichever of the two is called
     * last decides what getIsReceive returns.
     */
    public void setReceive(boolean isReceive) {
        this.isReceive = isReceive;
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
     * Strings are kept exactly as given. Nothing here maps them to anything.
     */
    public void setAnimationIndexCode(String[] animationIndexCode) {
        this.animationIndexCode = animationIndexCode;
    }

    /**
     * Returns the raw byte array by reference, or null if it was never set. Its bytes are not
     * interpreted here.
     */
    public byte[] getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(byte[] otherInfo) {
        this.otherInfo = otherInfo;
    }
}
