package com.privelix.empire.protocol.data.tddekaron;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取Dekaron相关信息返回 66 2
 */
public class GetTdDekaronInfoOk extends AbstractData {

	/** 无尽export表每天可挑战的最大次数 */
	private int tdEndlessNum;
	/** 闪避export表每天可挑战的最大次数  */
	private int tdDodgeNum;
	/** 终极export表每天可挑战的最大次数  */
	private int tdUltimateVigour;
	
	/**
	 * Split counts for the endless best reward. Nothing in this class ties their meaning or length
	 * to the item arrays.
	 */
	private int[] splitCount;
	/**
	 * 无尽最高奖励信息:物品id
	 */
	private int[] itemId;
	/**
	 * 无尽最高奖励信息:物品名称
	 */
	private String[] itemName;
	/**
	 * 无尽最高奖励信息:物品图标
	 */
	private String[] itemIcon;
	/**
	 * 无尽最高奖励信息:物品一级分类
	 */
	private int[] itemType;
	/**
	 * 无尽最高奖励信息:物品二级分类
	 */
	private int[] itemSubType;
	/**
	 * 无尽最高奖励信息:物品数量
	 */
	private int[] itemNum;
	/**
	 * 无尽最高奖励信息:品质颜色 见EQUIP_QUALITY
	 */
	private int[] itemQuality;
	/**
	 * 无尽最高奖励信息:道具阶数
	 */
	private int[] itemRank;
	/**
	 * 无尽最高奖励信息:道具等级
	 */
	private int[] itemCurrLevel;
	/**
	 * 无尽最高奖励信息:最高等级
	 */
	private int[] itemMaxLevel;
	/**
	 * 无尽最高奖励信息:战斗力(装备用)
	 */
	private int[] itemCombat;
	/**
	 * 无尽最高奖励信息:套装编号(装备用)
	 */
	private int[] suitId;
	/**
	 * 无尽最高奖励信息:使用等级要求
	 */
	private int[] useLevel;
	/**
	 * 无尽最高奖励信息:动画索引编号
	 */
	private String[] animationIndexCode;
	/**
	 * 无尽最高奖励信息:其他数据
	 */
	private byte[] otherInfo;
	/**
	 * 当前无尽挑战中已抽奖次数
	 */
	private int tdUltimateNum;
	
	/**可购买的闪避副本挑战次数*/
	private int addDodgeVipLevel;
	
	/**当前扫荡秘笈数量*/
	private int raidsVolume;
	/**无尽副本扫荡秘笈扣除数量*/
	private int raidsVolumeEndless;
	/**闪避副本扫荡秘笈的扣除数量*/
	private int raidsVolumeDodge;
	/**
	 * 构造一个GetTdDekaronInfoOk实例
	 * @param sessionid
	 * @param id
	 */
	public GetTdDekaronInfoOk(int sessionid, int id) {
			// Codes 66 2 must pair with the GetTdDekaronInfo request.
			super((byte)66, (byte)2, sessionid, id);
	}
	/**
	 * @return the tdEndlessNum
	 */
	public int getTdEndlessNum() {
		return tdEndlessNum;
	}
	
	/**
	 * No-argument form with the same codes as the session constructor.
	 */
	public GetTdDekaronInfoOk() {
		super((byte)66, (byte)2);
	}
	/**
	 * @param tdEndlessNum the tdEndlessNum to set
	 */
	public void setTdEndlessNum(int tdEndlessNum) {
		// Plain storage with no range check. Callers supply the daily cap.
		this.tdEndlessNum = tdEndlessNum;
	}

	/**
	 * @return the tdDodgeNum
	 */
	public int getTdDodgeNum() {
		return tdDodgeNum;
	}
	/**
	 * @param tdDodgeNum the tdDodgeNum to set
	 */
	public void setTdDodgeNum(int tdDodgeNum) {
		this.tdDodgeNum = tdDodgeNum;
	}
	/**
	 * @return the tdUltimateVigour
	 */
	public int getTdUltimateVigour() {
		return tdUltimateVigour;
	}
	/**
	 * @param tdUltimateVigour the tdUltimateVigour to set
	 */
	public void setTdUltimateVigour(int tdUltimateVigour) {
		// The field is named vigour, but its comment calls it the daily cap for ultimate
		// challenges.
		this.tdUltimateVigour = tdUltimateVigour;
	}
	/**
	 * 获取 无尽最高奖励信息:物品id
	 */
	public int[] getItemId() {
		return itemId;
	}
	/**
	 * 设置 无尽最高奖励信息:物品id
	 */
	public void setItemId(int[] itemId) {
		// The item arrays describe the endless best reward as parallel arrays and must keep equal
		// lengths and order.
		this.itemId = itemId;
	}
	/**
	 * 获取 无尽最高奖励信息:物品名称
	 */
	public String[] getItemName() {
		return itemName;
	}
	/**
	 * 设置 无尽最高奖励信息:物品名称
	 */
	public void setItemName(String[] itemName) {
		this.itemName = itemName;
	}
	/**
	 * 获取 无尽最高奖励信息:物品图标
	 */
	public String[] getItemIcon() {
		return itemIcon;
	}
	/**
	 * 设置 无尽最高奖励信息:物品图标
	 */
	public void setItemIcon(String[] itemIcon) {
		this.itemIcon = itemIcon;
	}
	/**
	 * 获取 无尽最高奖励信息:物品一级分类
	 */
	public int[] getItemType() {
		return itemType;
	}
	/**
	 * 设置 无尽最高奖励信息:物品一级分类
	 */
	public void setItemType(int[] itemType) {
		this.itemType = itemType;
	}
	/**
	 * 获取 无尽最高奖励信息:物品二级分类
	 */
	public int[] getItemSubType() {
		return itemSubType;
	}
	/**
	 * 设置 无尽最高奖励信息:物品二级分类
	 */
	public void setItemSubType(int[] itemSubType) {
		this.itemSubType = itemSubType;
	}
	/**
	 * 获取 无尽最高奖励信息:物品数量
	 */
	public int[] getItemNum() {
		return itemNum;
	}
	/**
	 * 设置 无尽最高奖励信息:物品数量
	 */
	public void setItemNum(int[] itemNum) {
		this.itemNum = itemNum;
	}
	/**
	 * 获取 无尽最高奖励信息:品质颜色 见EQUIP_QUALITY
	 */
	public int[] getItemQuality() {
		return itemQuality;
	}
	/**
	 * 设置 无尽最高奖励信息:品质颜色 见EQUIP_QUALITY
	 */
	public void setItemQuality(int[] itemQuality) {
		this.itemQuality = itemQuality;
	}
	/**
	 * 获取 无尽最高奖励信息:道具阶数
	 */
	public int[] getItemRank() {
		return itemRank;
	}
	/**
	 * 设置 无尽最高奖励信息:道具阶数
	 */
	public void setItemRank(int[] itemRank) {
		this.itemRank = itemRank;
	}
	/**
	 * 获取 无尽最高奖励信息:道具等级
	 */
	public int[] getItemCurrLevel() {
		return itemCurrLevel;
	}
	/**
	 * 设置 无尽最高奖励信息:道具等级
	 */
	public void setItemCurrLevel(int[] itemCurrLevel) {
		this.itemCurrLevel = itemCurrLevel;
	}
	/**
	 * 获取 无尽最高奖励信息:最高等级
	 */
	public int[] getItemMaxLevel() {
		return itemMaxLevel;
	}
	/**
	 * 设置 无尽最高奖励信息:最高等级
	 */
	public void setItemMaxLevel(int[] itemMaxLevel) {
		this.itemMaxLevel = itemMaxLevel;
	}
	/**
	 * 获取 无尽最高奖励信息:战斗力(装备用)
	 */
	public int[] getItemCombat() {
		return itemCombat;
	}
	/**
	 * 设置 无尽最高奖励信息:战斗力(装备用)
	 */
	public void setItemCombat(int[] itemCombat) {
		this.itemCombat = itemCombat;
	}
	/**
	 * 获取 无尽最高奖励信息:套装编号(装备用)
	 */
	public int[] getSuitId() {
		return suitId;
	}
	/**
	 * 设置 无尽最高奖励信息:套装编号(装备用)
	 */
	public void setSuitId(int[] suitId) {
		this.suitId = suitId;
	}
	/**
	 * 获取 无尽最高奖励信息:使用等级要求
	 */
	public int[] getUseLevel() {
		return useLevel;
	}
	/**
	 * 设置 无尽最高奖励信息:使用等级要求
	 */
	public void setUseLevel(int[] useLevel) {
		this.useLevel = useLevel;
	}
	/**
	 * 获取 无尽最高奖励信息:动画索引编号
	 */
	public String[] getAnimationIndexCode() {
		return animationIndexCode;
	}
	/**
	 * 设置 无尽最高奖励信息:动画索引编号
	 */
	public void setAnimationIndexCode(String[] animationIndexCode) {
		this.animationIndexCode = animationIndexCode;
	}
	/**
	 * 获取 无尽最高奖励信息:其他数据
	 */
	public byte[] getOtherInfo() {
		return otherInfo;
	}
	/**
	 * 设置 无尽最高奖励信息:其他数据
	 */
	public void setOtherInfo(byte[] otherInfo) {
		// A single opaque byte array, not indexed per item.
		this.otherInfo = otherInfo;
	}
	/**
	 * @return the splitCount
	 */
	public int[] getSplitCount() {
		return splitCount;
	}
	/**
	 * @param splitCount the splitCount to set
	 */
	public void setSplitCount(int[] splitCount) {
		// Stored as given. The length is not checked against the item arrays.
		this.splitCount = splitCount;
	}
	/**
	 * @return the tdUltimateNum
	 */
	public int getTdUltimateNum() {
		return tdUltimateNum;
	}
	/**
	 * @param tdUltimateNum the tdUltimateNum to set
	 */
	public void setTdUltimateNum(int tdUltimateNum) {
		// The name says ultimate, but its comment calls it the draw count in the current endless
		// challenge.
		this.tdUltimateNum = tdUltimateNum;
	}
	/**
	 * @return the addDodgeVipLevel
	 */
	public int getAddDodgeVipLevel() {
		return addDodgeVipLevel;
	}
	/**
	 * @param addDodgeVipLevel the addDodgeVipLevel to set
	 */
	public void setAddDodgeVipLevel(int addDodgeVipLevel) {
		// The name says VIP level, but its comment calls it the number of dodge attempts that can
		// be bought.
		this.addDodgeVipLevel = addDodgeVipLevel;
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
	 * @return the raidsVolumeEndless
	 */
	public int getRaidsVolumeEndless() {
		return raidsVolumeEndless;
	}
	/**
	 * @param raidsVolumeEndless the raidsVolumeEndless to set
	 */
	public void setRaidsVolumeEndless(int raidsVolumeEndless) {
		// Scroll cost for an endless raid, to be compared against raidsVolume.
		this.raidsVolumeEndless = raidsVolumeEndless;
	}
	/**
	 * @return the raidsVolumeDodge
	 */
	public int getRaidsVolumeDodge() {
		return raidsVolumeDodge;
	}
	/**
	 * @param raidsVolumeDodge the raidsVolumeDodge to set
	 */
	public void setRaidsVolumeDodge(int raidsVolumeDodge) {
		// Scroll cost for a dodge raid, to be compared against raidsVolume.
		this.raidsVolumeDodge = raidsVolumeDodge;
	}
	
	
}
