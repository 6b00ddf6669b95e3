/*
 * Holds the values of one Begin Dodge Dekaron message: whether stage data exists, the stage bytes
 * with their map file name and update time, pail interval and gold arrays, a block of per-item
 * arrays for drawn items, and a raw extra byte array. The class has no logic of its own. Callers
 * fill it through the setters and read it through the getters. Both constructors hand AbstractData
 * the fixed byte pair (66, 6).
 */
package com.privelix.empire.protocol.data.tddekaron;

import com.privelix.protocol.data.AbstractData;

public class BeginDodgeDekaronOk extends AbstractData {

	/**
	 * Defaults to false until setHasData is called, so an instance that is built but never filled
	 * reads as having no data.
	 */
	private boolean hasData;					// 是否请求成功(有否该阶数据)
	/**
	 * The setter keeps the caller's array itself rather than a copy, so later writes to that array
	 * show through getPointsData.
	 */
	private byte[] pointsData;					// 该阶字节数组
	private String updateTime;				// 地图配置文件的最近修改时间
	private String fileName;					// 地图配置文件名称
	
	/**
	 * pailSeconds and pailGold are independent fields, and nothing here ties their lengths
	 * together.
	 */
	private int[] pailSeconds;					// 镇妖盆触发广告间隔(秒)
	private int[] pailGold;						// 镇妖盆消耗元宝
	/**
	 * The arrays from itemId through animationIndexCode are separate references with no length
	 * check. Any pairing of them by index depends on whoever fills them: for example, three drawn
	 * items need three entries in each array. Each array stays null until its setter runs.
	 */
	private int[] itemId;						// 抽到的道具编号
	private String[] itemName;					// 抽到的道具名称
	private String[] itemIcon;					// 抽到的道具icon
	private int[] itemType;						// 道具类型，对应ItemModel的type
	private int[] itemSubType;					// 道具子类型，对应ItemModel的subType
	private int[] itemNum;						// 道具数量，英雄卡时为合成后所得英雄星级，其它为道具数量
	private int[] itemRank;						// 道具品阶
	private int[] itemQuality;					// 道具品质
	private int[] itemCurrLevel;				// 道具等级
	private int[] itemMaxLevel;					// 道具最大等级
	private int[] itemCombat;					// 道具总战力，英雄卡则为英雄卡仓库显示的装备总战力
	private int[] suitId;						// 套装ID，非英雄，则为-1
	private int[] useLevel;						// 穿戴等级(升级、升星资源端已配置好)
	private String[] animationIndexCode;		// 动画索引码（子弹、抛射物等使用）
	/**
	 * Raw bytes that pass through untouched; this class neither parses nor sizes them.
	 */
	private byte[] otherInfo;					// 发送其它散装协议数据时需要的字节数组
	
	/**
	 * Passes the same (66, 6) pair as the no-argument constructor and adds sequence and version,
	 * so keep the two pairs in step if either one is changed.
	 */
	public BeginDodgeDekaronOk(int sequence, int version) {
		super((byte) 66, (byte) 6, sequence, version);
	}

	public BeginDodgeDekaronOk() {
		super((byte) 66, (byte) 6);
	}

	/**
	 * Named getHasData rather than isHasData, while BeginUltimateOk uses the is- form for its
	 * hasData field. Code that reads both classes by property name must handle each spelling.
	 */
	public boolean getHasData() {
		return hasData;
	}

	public void setHasData(boolean hasData) {
		this.hasData = hasData;
	}

	public byte[] getPointsData() {
		return pointsData;
	}

	public void setPointsData(byte[] pointsData) {
		this.pointsData = pointsData;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public int[] getPailSeconds() {
		return pailSeconds;
	}

	public void setPailSeconds(int[] pailSeconds) {
		this.pailSeconds = pailSeconds;
	}

	public int[] getPailGold() {
		return pailGold;
	}

	public void setPailGold(int[] pailGold) {
		this.pailGold = pailGold;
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

	public int[] getItemNum() {
		return itemNum;
	}

	public void setItemNum(int[] itemNum) {
		this.itemNum = itemNum;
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

	public void setOtherInfo(byte[] otherInfo) {
		this.otherInfo = otherInfo;
	}
	
	
}
