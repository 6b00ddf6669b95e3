/*
 * Holds the details of one item as single values rather than arrays: id, name, icon, type,
 * quality, rank levels, combat, suit, use level, an animation code, an otherInfo string, and the
 * counts currently owned and needed. Unlike the item blocks in the list classes, otherInfo here is
 * a String, not a byte array. The constructors pass the byte pair 63 and 46 to AbstractData, one
 * above the 45 used by GetGunCollectInfo.
 */
package com.privelix.empire.protocol.data.points;

import com.privelix.protocol.data.AbstractData;

/**
 * 返回加农炮升级信息
 */
public class GetGunCollectInfoOk extends AbstractData {
	
	/**  物品ID */
    private int itemId;
    /**  物品名称 */
    private String itemName;
    /**  物品图标 */
    private String itemIcon;
    /**  装备类型 */
    private int itemType;
    /**  装备子类型 */
    private int itemSubType;
    /**  物品品质 */
    private int itemQuality;
    /**  物品阶品级别 */
    private int itemRank;
    /**  物品当前阶品级别 */
    private int itemCurrLevel;
    /**  物品阶品最高级别 */
    private int itemMaxLevel;
    /**  武器战斗力 */
    private int combat;
    /**  套装ID */
    private int suitId;
    /**  装备使用等级 */
    private int useLevel;
    /**  动画基础码 */
    private String animationIndexCode;
    /**  其它信息（格式根据不同的子类而变化） */
    private String otherInfo;
    /**  目前拥有数量 */
    private int itemCurrNum;
    /**  进阶所需数量 */
    private int itemNeedNum;

    public GetGunCollectInfoOk(int sessionId, int timestamp) {
        super((byte) 63, (byte) 46, sessionId, timestamp);
    }

    public GetGunCollectInfoOk() {
        super((byte) 63, (byte) 46);
    }

    public int getItemId(){
        return itemId;
    }

    public void setItemId(int itemId){
        this.itemId = itemId;
    }

    public String getItemName(){
        return itemName;
    }

    public void setItemName(String itemName){
        this.itemName = itemName;
    }

    public String getItemIcon(){
        return itemIcon;
    }

    public void setItemIcon(String itemIcon){
        this.itemIcon = itemIcon;
    }

    public int getItemType(){
        return itemType;
    }

    public void setItemType(int itemType){
        this.itemType = itemType;
    }

    public int getItemSubType(){
        return itemSubType;
    }

    public void setItemSubType(int itemSubType){
        this.itemSubType = itemSubType;
    }

    public int getItemQuality(){
        return itemQuality;
    }

    public void setItemQuality(int itemQuality){
        this.itemQuality = itemQuality;
    }

    public int getItemRank(){
        return itemRank;
    }

    public void setItemRank(int itemRank){
        this.itemRank = itemRank;
    }

    /**
     * Kept apart from itemMaxLevel with no check between them, so a current level above the
     * maximum is stored and returned unchanged.
     */
    public int getItemCurrLevel(){
        return itemCurrLevel;
    }

    public void setItemCurrLevel(int itemCurrLevel){
        this.itemCurrLevel = itemCurrLevel;
    }

    public int getItemMaxLevel(){
        return itemMaxLevel;
    }

    public void setItemMaxLevel(int itemMaxLevel){
        this.itemMaxLevel = itemMaxLevel;
    }

    public int getCombat(){
        return combat;
    }

    public void setCombat(int combat){
        this.combat = combat;
    }

    public int getSuitId(){
        return suitId;
    }

    public void setSuitId(int suitId){
        this.suitId = suitId;
    }

    public int getUseLevel(){
        return useLevel;
    }

    public void setUseLevel(int useLevel){
        this.useLevel = useLevel;
    }

    public String getAnimationIndexCode(){
        return animationIndexCode;
    }

    public void setAnimationIndexCode(String animationIndexCode){
        this.animationIndexCode = animationIndexCode;
    }

    /**
     * Returns null until setOtherInfo runs, since String fields start null.
     */
    public String getOtherInfo(){
        return otherInfo;
    }

    public void setOtherInfo(String otherInfo){
        this.otherInfo = otherInfo;
    }

    /**
     * Both counts default to 0, and the class does not compare itemCurrNum with itemNeedNum. For
     * example, 3 owned against 5 needed leaves a gap of 2 that only the reader of both values
     * works out.
     */
    public int getItemCurrNum(){
        return itemCurrNum;
    }

    public void setItemCurrNum(int itemCurrNum){
        this.itemCurrNum = itemCurrNum;
    }

    public int getItemNeedNum(){
        return itemNeedNum;
    }

    /**
     * Stores any int, including zero or negative values, without checks.
     */
    public void setItemNeedNum(int itemNeedNum){
        this.itemNeedNum = itemNeedNum;
    }
}
