/*
 * Holds a message with code pair 61/22 for the AbstractData layer: an action type, two round
 * counters, a set of per-item arrays and a raw byte array. Both constructors pass the same pair,
 * and the two-argument one also hands sequenceId and messageSerial to the superclass. All state
 * lives in the fields: setters replace them by reference and getters return them unchanged. No
 * method reads one field to compute another.
 */
package com.privelix.empire.protocol.data.trate;

import com.privelix.protocol.data.AbstractData;

/**
 * Fields start at Java defaults. The three ints are 0 and every array is null until its setter
 * runs, so a reader must handle null arrays on a freshly built instance.
 */
public class PanBoxRewardOk extends AbstractData {

    private int actionType;                                         // 转盘操作类型
    /**
     * The per-item arrays from here through isStronger are independent references. No setter
     * checks their lengths against each other, so reading them by a shared index relies on whoever
     * fills the object.
     */
    private int[] itemId;                                           // 物品id
    private String[] itemName;                                      // 物品名称
    private String[] itemIcon;                                      // 物品icon
    private int[] itemType;                                         // 物品类型
    private int[] itemSubType;                                      // 物品子类型
    private int[] itemNum;                                          // 物品数量
    private int[] itemQualityRank;                                  // 物品品阶
    private int[] itemQualityType;                                  // 物品品质
    private int[] itemCurrLevel;                                    // 物品当前等级
    private int[] itemMaxLevel;                                     // 物品当前最大等级
    private int[] itemCombat;                                       // 物品战力
    private int[] suitId;                                           // 套装id
    private int[] useLevel;                                         // 使用等级
    private String[] animationIndexCode;                            // 动画编号
    /**
     * A raw byte array, kept apart from the typed per-item arrays. Nothing here defines its
     * layout, and its length need not match itemId.
     */
    private byte[] otherInfo;                                       // 其他信息
    private boolean[] isStronger;                                   // 是否强化过
    private int nextLotteryTimes;                                   // 下一轮抽奖次数
    private int receivedMaxTimes;                                   // 当前轮转盘得到道具最大个数


    /**
     * Used when the message carries a sequence id and serial; both are forwarded unchanged with
     * the 61/22 pair.
     */
    public PanBoxRewardOk(int sequenceId , int messageSerial){
        super((byte) 61 , (byte) 22, sequenceId, messageSerial);
    }
    /**
     * Passes only the code pair and leaves sequence and serial handling to AbstractData.
     */
    public PanBoxRewardOk(){
        super((byte) 61 , (byte) 22);
    }
    /**
     * Returns the stored reference, or null if setItemId was never called.
     */
    public int[] getItemId() {
        return itemId;
    }

    /**
     * Stores the caller's array itself, not a copy, so later writes to that array show through
     * getItemId.
     */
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

    public int[] getItemNum() {
        return itemNum;
    }

    public void setItemNum(int[] itemNum) {
        this.itemNum = itemNum;
    }

    public int[] getItemQualityRank() {
        return itemQualityRank;
    }

    public void setItemQualityRank(int[] itemQualityRank) {
        this.itemQualityRank = itemQualityRank;
    }

    public int[] getItemQualityType() {
        return itemQualityType;
    }

    public void setItemQualityType(int[] itemQualityType) {
        this.itemQualityType = itemQualityType;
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

    public int[] getItemCombat() {
        return itemCombat;
    }

    public void setItemCombat(int[] itemCombat) {
        this.itemCombat = itemCombat;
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

    public void setAnimationIndexCode(String[] animationIndexCode) {
        this.animationIndexCode = animationIndexCode;
    }

    public byte[] getOtherInfo() {
        return otherInfo;
    }

    /**
     * Like the other array setters, keeps the passed reference, and a null argument clears the
     * field.
     */
    public void setOtherInfo(byte[] otherInfo) {
        this.otherInfo = otherInfo;
    }

    public boolean[] getIsStronger() {
        return isStronger;
    }

    public void setIsStronger(boolean[] isStronger) {
        this.isStronger = isStronger;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public int getNextLotteryTimes() {
        return nextLotteryTimes;
    }

    public void setNextLotteryTimes(int nextLotteryTimes) {
        this.nextLotteryTimes = nextLotteryTimes;
    }

    public int getReceivedMaxTimes() {
        return receivedMaxTimes;
    }

    public void setReceivedMaxTimes(int receivedMaxTimes) {
        this.receivedMaxTimes = receivedMaxTimes;
    }
}
