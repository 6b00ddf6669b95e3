/*
 * Holds the data for code pair 87/2, the code after GetMineList's 87/1. It mixes three scalar
 * level ids with two groups of arrays: level arrays such as levelIds and levelNames, and per-mine
 * arrays from mineId on. Accessors only store and return references. The object has no derived
 * state, and the only call order is setting a field before reading it.
 */
package com.privelix.empire.protocol.data.treasure;

import com.privelix.protocol.data.AbstractData;

/**宝箱列表
 */
public class GetMineListOk extends AbstractData {

    /**
     * No code here ties these arrays' lengths to each other or to the mine arrays below, so a
     * reader indexing them together depends on the producer.
     */
    private int[] levelIds;
    private String[] levelNames;
    private String[] treasureIcon;
    private int[] treasureNum;
    /**
     * From mineId through mineTreasureIcon the arrays are also independent references. A mismatch
     * in element counts shows up only as an index error in whatever reads them.
     */
    private int[] mineId;
    private String[] mineName;
    private String[] mineIcon;
    /**
     * Coordinates are kept as strings; nothing here splits them into numbers.
     */
    private String[] mineCoord;
    private int[] pointsType;
    /**
     * levelId, curLevelId and maxLevelId are three separate ints. Nothing here keeps curLevelId
     * within maxLevelId or relates either one to levelId.
     */
    private int levelId;
    /**
     * Boolean arrays stay null until set; they do not default to an array of false.
     */
    private boolean[] canFight;
    private boolean[] isClearance;
    private boolean[] hasThief;
    private int[] holderId;
    private String[] holderName;
    private int[] protectRemain;
    /**
     * Each element is a string, and this class does not parse its content.
     */
    private String[] parentIds;
    private int[] holderLevel;
    private int curLevelId;
    private int maxLevelId;
    private String[] mineTreasureIcon;

    /**
     * Forwards sequenceId and messageSerial with the 87/2 pair, and every field still starts at
     * its Java default.
     */
    public GetMineListOk(int sequenceId , int messageSerial){
        super((byte) 87 , (byte) 2, sequenceId, messageSerial);
    }
    public GetMineListOk(){
        super((byte) 87 , (byte) 2);
    }

    public int[] getLevelIds() {
        return levelIds;
    }

    /**
     * Keeps the caller's array, so edits to it after the call change what getLevelIds returns.
     */
    public void setLevelIds(int[] levelIds) {
        this.levelIds = levelIds;
    }

    public String[] getLevelNames() {
        return levelNames;
    }

    public void setLevelNames(String[] levelNames) {
        this.levelNames = levelNames;
    }

    public String[] getTreasureIcon() {
        return treasureIcon;
    }

    public void setTreasureIcon(String[] treasureIcon) {
        this.treasureIcon = treasureIcon;
    }

    public int[] getTreasureNum() {
        return treasureNum;
    }

    public void setTreasureNum(int[] treasureNum) {
        this.treasureNum = treasureNum;
    }

    public int[] getMineId() {
        return mineId;
    }

    public void setMineId(int[] mineId) {
        this.mineId = mineId;
    }

    public String[] getMineName() {
        return mineName;
    }

    public void setMineName(String[] mineName) {
        this.mineName = mineName;
    }

    public String[] getMineIcon() {
        return mineIcon;
    }

    public void setMineIcon(String[] mineIcon) {
        this.mineIcon = mineIcon;
    }

    public String[] getMineCoord() {
        return mineCoord;
    }

    public void setMineCoord(String[] mineCoord) {
        this.mineCoord = mineCoord;
    }

    public int[] getPointsType() {
        return pointsType;
    }

    public void setPointsType(int[] pointsType) {
        this.pointsType = pointsType;
    }

    public int getLevelId() {
        return levelId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public boolean[] getCanFight() {
        return canFight;
    }

    public void setCanFight(boolean[] canFight) {
        this.canFight = canFight;
    }

    public boolean[] getIsClearance() {
        return isClearance;
    }

    public void setIsClearance(boolean[] isClearance) {
        this.isClearance = isClearance;
    }

    public boolean[] getHasThief() {
        return hasThief;
    }

    public void setHasThief(boolean[] hasThief) {
        this.hasThief = hasThief;
    }

    public int[] getHolderId() {
        return holderId;
    }

    public void setHolderId(int[] holderId) {
        this.holderId = holderId;
    }

    public String[] getHolderName() {
        return holderName;
    }

    public void setHolderName(String[] holderName) {
        this.holderName = holderName;
    }

    public int[] getProtectRemain() {
        return protectRemain;
    }

    public void setProtectRemain(int[] protectRemain) {
        this.protectRemain = protectRemain;
    }

    public String[] getParentIds() {
        return parentIds;
    }

    public void setParentIds(String[] parentIds) {
        this.parentIds = parentIds;
    }

    public int[] getHolderLevel() {
        return holderLevel;
    }

    public void setHolderLevel(int[] holderLevel) {
        this.holderLevel = holderLevel;
    }

    public int getCurLevelId() {
        return curLevelId;
    }

    public void setCurLevelId(int curLevelId) {
        this.curLevelId = curLevelId;
    }

    public int getMaxLevelId() {
        return maxLevelId;
    }

    public void setMaxLevelId(int maxLevelId) {
        this.maxLevelId = maxLevelId;
    }

    public String[] getMineTreasureIcon() {
        return mineTreasureIcon;
    }

    public void setMineTreasureIcon(String[] mineTreasureIcon) {
        this.mineTreasureIcon = mineTreasureIcon;
    }
}
