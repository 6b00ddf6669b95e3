/*
 * Holds an elite stage list: two scalar ints (remainTime and raidsVolume), per-stage arrays, a
 * block of item arrays, and per-stage challenge counts, pet ids and suggested combat. Every array
 * is stored and handed back by reference through plain setters and getters, with no copying. Both
 * constructors pass the byte pair 63 and 28 to AbstractData, one above the 27 used by
 * GetEliteList.
 */
package com.privelix.empire.protocol.data.points;

import com.privelix.protocol.data.AbstractData;

/**
 * 返回精英副本列表
 */
public class GetEliteListOk extends AbstractData {
	
	/**  重置倒计时 */
    private int remainTime;
    /**  副本扫荡总数额度 */
    private int raidsVolume;
    //////////精英副本信息//////////////////
	private int[] eliteId;//int    精英副本Id  
	private String[] eliteDesc;//String   精英副本描述  
	private String[] eliteName;//String  精英副本名字  
	private String[] eliteIcon;//String 精英副本图标  
	private int[] eliteNeedLevel;//int   精英副本所需等级  
	private boolean[] eliteIsClearance;//bool   精英副本是否已通关
	private int[] eliteConsumeMobility;//int   精英副本消耗耐力点 
	private String[] eliteMaybeDropRemark;//String   此精英副本可能掉落的文本说明  
	/**
	 * Holds an int per stage. The item arrays declared after it are separate arrays, and the class
	 * does not relate their lengths to these counts.
	 */
	private int[] eliteRewardCount;//int   此精英副本可能奖励的物品数量  
	//item
	private int[] itemId;//物品ID 
	private String[] itemName;//物品名称
	private String[] itemIcon;//物品图标
	private int[] itemType;//装备类型
	private int[] itemSubType;//装备子类型
	private int[] itemQuality;//物品品质
	private int[] itemRank;//物品阶品
	private int[] itemCurrLevel;//物品当前阶品级别
	private int[] itemMaxLevel;//物品阶品最高级别
	private int[] combat;//物品战斗力
	private int[] suitId;//套装ID
	private int[] useLevel;//装备使用等级
	private String[] animationIndexCode;//动画基础码
	/**
	 * Unlike the other item fields, this is one flat byte array rather than one value per item, so
	 * this class does not define what separates the items inside it.
	 */
	private byte[] otherInfo;//其它信息（格式根据不同的子类而变化）
	/**
	 * restTimes and maxTimes are kept as two separate arrays. The class never compares remaining
	 * against maximum, so a value above maxTimes is stored as given.
	 */
	private int[] restTimes;//int   此精英副本可挑战剩余次数  
	private int[] maxTimes;//int   此精英副本最大可挑战次数  
	/**
	 * Holds one pet id per stage; the class gives no special meaning to 0 or any other value.
	 */
	private int[] dropPet;//int   挑战此精英副本有几率掉落的宠物ID 
	private int[] suggestCombat;//int   挑战此精英副本推荐战力 
	
    public GetEliteListOk(int sessionId, int timestamp) {
        super((byte) 63, (byte) 28, sessionId, timestamp);
    }

    /**
     * Leaves out the session id and timestamp, using AbstractData's two-argument form.
     */
    public GetEliteListOk() {
        super((byte) 63, (byte) 28);
    }

    /**
     * Returns 0 until setRemainTime runs, since an int field starts at 0; the unit of the
     * countdown is not fixed by this class.
     */
    public int getRemainTime(){
        return remainTime;
    }

    public void setRemainTime(int remainTime){
        this.remainTime = remainTime;
    }

    /**
     * This is one value for the whole list, not one per stage like the arrays below.
     */
    public int getRaidsVolume(){
        return raidsVolume;
    }

    public void setRaidsVolume(int raidsVolume){
        this.raidsVolume = raidsVolume;
    }

    /**
     * Returns the same array that setEliteId stored, so writing into the result changes this
     * object's data.
     */
    public int[] getEliteId(){
        return eliteId;
    }

    public void setEliteId(int[] eliteId){
        this.eliteId = eliteId;
    }

    public String[] getEliteDesc(){
        return eliteDesc;
    }

    public void setEliteDesc(String[] eliteDesc){
        this.eliteDesc = eliteDesc;
    }

    public String[] getEliteName(){
        return eliteName;
    }

    public void setEliteName(String[] eliteName){
        this.eliteName = eliteName;
    }

    public String[] getEliteIcon(){
        return eliteIcon;
    }

    public void setEliteIcon(String[] eliteIcon){
        this.eliteIcon = eliteIcon;
    }

    public int[] getEliteNeedLevel(){
        return eliteNeedLevel;
    }

    public void setEliteNeedLevel(int[] eliteNeedLevel){
        this.eliteNeedLevel = eliteNeedLevel;
    }

    public boolean[] getEliteIsClearance(){
        return eliteIsClearance;
    }

    public void setEliteIsClearance(boolean[] eliteIsClearance){
        this.eliteIsClearance = eliteIsClearance;
    }

    public int[] getEliteConsumeMobility(){
        return eliteConsumeMobility;
    }

    public void setEliteConsumeMobility(int[] eliteConsumeMobility){
        this.eliteConsumeMobility = eliteConsumeMobility;
    }

    public String[] getEliteMaybeDropRemark(){
        return eliteMaybeDropRemark;
    }

    public void setEliteMaybeDropRemark(String[] eliteMaybeDropRemark){
        this.eliteMaybeDropRemark = eliteMaybeDropRemark;
    }

    public int[] getEliteRewardCount(){
        return eliteRewardCount;
    }

    public void setEliteRewardCount(int[] eliteRewardCount){
        this.eliteRewardCount = eliteRewardCount;
    }

    public int[] getItemId(){
        return itemId;
    }

    public void setItemId(int[] itemId){
        this.itemId = itemId;
    }

    public String[] getItemName(){
        return itemName;
    }

    public void setItemName(String[] itemName){
        this.itemName = itemName;
    }

    public String[] getItemIcon(){
        return itemIcon;
    }

    public void setItemIcon(String[] itemIcon){
        this.itemIcon = itemIcon;
    }

    public int[] getItemType(){
        return itemType;
    }

    public void setItemType(int[] itemType){
        this.itemType = itemType;
    }

    public int[] getItemSubType(){
        return itemSubType;
    }

    public void setItemSubType(int[] itemSubType){
        this.itemSubType = itemSubType;
    }

    public int[] getItemQuality(){
        return itemQuality;
    }

    public void setItemQuality(int[] itemQuality){
        this.itemQuality = itemQuality;
    }

    public int[] getItemRank(){
        return itemRank;
    }

    public void setItemRank(int[] itemRank){
        this.itemRank = itemRank;
    }

    public int[] getItemCurrLevel(){
        return itemCurrLevel;
    }

    public void setItemCurrLevel(int[] itemCurrLevel){
        this.itemCurrLevel = itemCurrLevel;
    }

    public int[] getItemMaxLevel(){
        return itemMaxLevel;
    }

    public void setItemMaxLevel(int[] itemMaxLevel){
        this.itemMaxLevel = itemMaxLevel;
    }

    public int[] getCombat(){
        return combat;
    }

    public void setCombat(int[] combat){
        this.combat = combat;
    }

    public int[] getSuitId(){
        return suitId;
    }

    public void setSuitId(int[] suitId){
        this.suitId = suitId;
    }

    public int[] getUseLevel(){
        return useLevel;
    }

    public void setUseLevel(int[] useLevel){
        this.useLevel = useLevel;
    }

    public String[] getAnimationIndexCode(){
        return animationIndexCode;
    }

    public void setAnimationIndexCode(String[] animationIndexCode){
        this.animationIndexCode = animationIndexCode;
    }

    /**
     * Returns the stored byte array itself; it is null until setOtherInfo runs.
     */
    public byte[] getOtherInfo(){
        return otherInfo;
    }

    public void setOtherInfo(byte[] otherInfo){
        this.otherInfo = otherInfo;
    }

    public int[] getRestTimes(){
        return restTimes;
    }

    public void setRestTimes(int[] restTimes){
        this.restTimes = restTimes;
    }

    public int[] getMaxTimes(){
        return maxTimes;
    }

    public void setMaxTimes(int[] maxTimes){
        this.maxTimes = maxTimes;
    }

    public int[] getDropPet(){
        return dropPet;
    }

    public void setDropPet(int[] dropPet){
        this.dropPet = dropPet;
    }

    public int[] getSuggestCombat(){
        return suggestCombat;
    }

    /**
     * Stores the reference unchanged, as every setter here does; passing null sets the field back
     * to null.
     */
    public void setSuggestCombat(int[] suggestCombat){
        this.suggestCombat = suggestCombat;
    }
}
