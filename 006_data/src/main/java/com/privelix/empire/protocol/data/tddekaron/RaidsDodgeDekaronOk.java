package com.privelix.empire.protocol.data.tddekaron;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求Dekaron闪避扫荡奖励返回66 30
 */
public class RaidsDodgeDekaronOk extends AbstractData {

	/** 变更的道具id */
	private int[] itemId;
	/** 变更的道具名称 */
	private String[] itemName;
	/** 变更的道具图标 */
	private String[] itemIcon;
	/**
	 * 物品一级分类
	 * 物品二级分类见ITEM_TYPE和EQUIP_TYPE
	 */
	private int[] itemType;
	/**物品二级分类*/
	private int[] itemSubType;
	/** 道具品质颜色 见EQUIP_QUALITY */
	private int[] itemQuality;
	/** 道具阶 */
	private int[] itemRank;
	/** 道具等级 */
	private int[] itemCurrLevel;
	/** 最高等级 */
	private int[] itemMaxLevel;
	/** 装备战力 */
	private int[] combat;

	/** 变更的道具数量 */
	private int[] itemNum;
	/** 现有道具数量 可选，道具时填写*/
	private int[] itemCount;
	
	/** 套装编号(装备用) */
	private int[] suitId;
	/** 使用等级要求*/
	private int[] useLevel;
	/** 动画编码*/
	private String[] animationIndexCode;
	
	/** 部位对应装备背包中的 otherInfo */
	private byte[] otherInfo;
	
	/** 是否比装备库找的装备属性更好*/
	private boolean[] isStronger;
	
	/**当前扫荡秘笈数量*/
	private int raidsVolume;
	/**下一挑战最大扫荡次数*/
	private int raidsVolumeNext;
	
	/**
	 * 构造一个RaidsDodgeDekaronOk实例
	 * @param sessionid
	 * @param id
	 */
	public RaidsDodgeDekaronOk(int sessionid, int id) {
		// Codes 66 30 must pair with request 66 29. The item arrays are parallel and indexed per
		// changed item.
		super((byte)66, (byte)30, sessionid, id);
	}
	
	/**
	 * No-argument form with the same codes as the session constructor.
	 */
	public RaidsDodgeDekaronOk() {
		super((byte)66, (byte)30);
	}

	/**
	 * @return the itemId
	 */
	public int[] getItemId() {
		return itemId;
	}

	/**
	 * @param itemId the itemId to set
	 */
	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}

	/**
	 * @return the itemName
	 */
	public String[] getItemName() {
		return itemName;
	}

	/**
	 * @param itemName the itemName to set
	 */
	public void setItemName(String[] itemName) {
		this.itemName = itemName;
	}

	/**
	 * @return the itemIcon
	 */
	public String[] getItemIcon() {
		return itemIcon;
	}

	/**
	 * @param itemIcon the itemIcon to set
	 */
	public void setItemIcon(String[] itemIcon) {
		this.itemIcon = itemIcon;
	}

	/**
	 * @return the itemType
	 */
	public int[] getItemType() {
		return itemType;
	}

	/**
	 * @param itemType the itemType to set
	 */
	public void setItemType(int[] itemType) {
		this.itemType = itemType;
	}

	/**
	 * @return the itemSubType
	 */
	public int[] getItemSubType() {
		return itemSubType;
	}

	/**
	 * @param itemSubType the itemSubType to set
	 */
	public void setItemSubType(int[] itemSubType) {
		this.itemSubType = itemSubType;
	}

	/**
	 * @return the itemQuality
	 */
	public int[] getItemQuality() {
		return itemQuality;
	}

	/**
	 * @param itemQuality the itemQuality to set
	 */
	public void setItemQuality(int[] itemQuality) {
		this.itemQuality = itemQuality;
	}

	/**
	 * @return the itemRank
	 */
	public int[] getItemRank() {
		return itemRank;
	}

	/**
	 * @param itemRank the itemRank to set
	 */
	public void setItemRank(int[] itemRank) {
		this.itemRank = itemRank;
	}

	/**
	 * @return the itemCurrLevel
	 */
	public int[] getItemCurrLevel() {
		return itemCurrLevel;
	}

	/**
	 * @param itemCurrLevel the itemCurrLevel to set
	 */
	public void setItemCurrLevel(int[] itemCurrLevel) {
		this.itemCurrLevel = itemCurrLevel;
	}

	/**
	 * @return the itemMaxLevel
	 */
	public int[] getItemMaxLevel() {
		return itemMaxLevel;
	}

	/**
	 * @param itemMaxLevel the itemMaxLevel to set
	 */
	public void setItemMaxLevel(int[] itemMaxLevel) {
		this.itemMaxLevel = itemMaxLevel;
	}

	/**
	 * @return the combat
	 */
	public int[] getCombat() {
		return combat;
	}

	/**
	 * @param combat the combat to set
	 */
	public void setCombat(int[] combat) {
		this.combat = combat;
	}

	/**
	 * @return the itemNum
	 */
	public int[] getItemNum() {
		return itemNum;
	}

	/**
	 * @param itemNum the itemNum to set
	 */
	public void setItemNum(int[] itemNum) {
		// Amount changed by this raid, which differs from itemCount, the amount now held.
		this.itemNum = itemNum;
	}

	/**
	 * @return the itemCount
	 */
	public int[] getItemCount() {
		return itemCount;
	}

	/**
	 * @param itemCount the itemCount to set
	 */
	public void setItemCount(int[] itemCount) {
		// Optional, filled in only for non-equipment items. It still needs a slot at every index
		// to keep the arrays aligned.
		this.itemCount = itemCount;
	}

	/**
	 * @return the suitId
	 */
	public int[] getSuitId() {
		return suitId;
	}

	/**
	 * @param suitId the suitId to set
	 */
	public void setSuitId(int[] suitId) {
		this.suitId = suitId;
	}

	/**
	 * @return the useLevel
	 */
	public int[] getUseLevel() {
		return useLevel;
	}

	/**
	 * @param useLevel the useLevel to set
	 */
	public void setUseLevel(int[] useLevel) {
		this.useLevel = useLevel;
	}

	/**
	 * @return the animationIndexCode
	 */
	public String[] getAnimationIndexCode() {
		return animationIndexCode;
	}

	/**
	 * @param animationIndexCode the animationIndexCode to set
	 */
	public void setAnimationIndexCode(String[] animationIndexCode) {
		this.animationIndexCode = animationIndexCode;
	}

	/**
	 * @return the otherInfo
	 */
	public byte[] getOtherInfo() {
		return otherInfo;
	}

	/**
	 * @param otherInfo the otherInfo to set
	 */
	public void setOtherInfo(byte[] otherInfo) {
		// Opaque bytes copied from the equipment bag, not indexed per item.
		this.otherInfo = otherInfo;
	}

	/**
	 * @return the isStronger
	 */
	public boolean[] getIsStronger() {
		return isStronger;
	}

	/**
	 * @param isStronger the isStronger to set
	 */
	public void setIsStronger(boolean[] isStronger) {
		// True when the item beats the matching equipment already owned.
		this.isStronger = isStronger;
	}

	/**
	 * @return the raidsVolume
	 */
	public int getRaidsVolume() {
		return raidsVolume;
	}

	/**
	 * @param raidsVolume the raidsVolume to set
	 */
	public void setRaidsVolume(int raidsVolume) {
		this.raidsVolume = raidsVolume;
	}

	/**
	 * @return the raidsVolumeNext
	 */
	public int getRaidsVolumeNext() {
		return raidsVolumeNext;
	}

	/**
	 * @param raidsVolumeNext the raidsVolumeNext to set
	 */
	public void setRaidsVolumeNext(int raidsVolumeNext) {
		// Maximum raid count for the next challenge.
		this.raidsVolumeNext = raidsVolumeNext;
	}
	
	
}
