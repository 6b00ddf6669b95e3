/*
 * Holds an endless-challenge config reply as a set of arrays: one group of per-wave fields
 * (levels, property tags and values, feature numbers, timings, skill lists) and one group of loot
 * fields that describe item entries. Each field is only stored and read back through a plain
 * getter and setter pair. No method reads one field to compute another, and nothing here checks
 * that the arrays are set or have matching lengths. Both constructors hand the bytes 66 and 12 to
 * AbstractData, while sibling classes in this package pass 66 with a different second byte, such
 * as 1.
 */
package com.privelix.empire.protocol.data.tddekaron;

import com.privelix.protocol.data.AbstractData;

/**
 * Every array field starts as null and stays null until its setter runs, so any getter may return
 * null for a field left unfilled, and readers must check before indexing.
 */
public class GetEndlessDekaronConfigOk extends AbstractData {

	/**
	 * The per-wave group starts here; the class itself ties no index in one wave array to the same
	 * index in another.
	 */
	private int[] waveNum;
	
	private int[] monsterLevel;
	
	/**
	 * The String tags in this field go with the int array basePropertyType, and the same
	 * String/int split repeats for eliteType and elitePropertyType.
	 */
	private String[] baseType;
	
	private int[] basePropertyType;
	
	private String[] eliteType;
	
	private int[] elitePropertyType;
	
	private int[] featureNum;
	
	private int[] waveTime;
	
	/**
	 * Each wave gets a single String, so several skill numbers must be packed into that one string
	 * by whoever fills it; this class defines no format for it.
	 */
	private String[] skillList;
	
	private int[] dropNum;
	
	/**
	 * The loot group starts here; itemId through animationIndexCode keep one array per attribute
	 * rather than one object per item.
	 */
	private int[] itemId;
	
	private String[] itemName;
	
	private String[] itemIcon;
	
	private int[] itemType;
	
	private int[] itemSubType;
	
	private int[] itemNum;
	
	private int[] itemQuality;
	
	private int[] itemRank;
	
	private int[] itemCurrLevel;
	
	private int[] itemMaxLevel;
	
	private int[] itemCombat;
		
	private int[] suitId;
	
	private int[] useLevel;
		
	private String[] animationIndexCode;
	
	/**
	 * Unlike the other fields, this is one byte array rather than one element per entry, and the
	 * class never parses it.
	 */
	private byte[] otherInfo;
				
	/**
	 * 构造一个的GetEndlessDekaronConfigOk实例
	 * @param sessionid
	 * @param id
	 */
	public GetEndlessDekaronConfigOk(int sessionid, int id) {
		// sessionid and id go straight to AbstractData, and this class keeps no copy of them.
		super((byte)66, (byte)12, sessionid, id);
	}
	
	public GetEndlessDekaronConfigOk() {
		// This form passes only the two bytes, so session and id are left to whatever AbstractData
		// does without them.
		super((byte)66, (byte)12);
	}

	/**
	 * 获取 波次信息字段:波次编号
	 */
	public int[] getWaveNum() {
		// Returns the stored array itself, so any writes the caller makes into it change this
		// message's contents.
		return waveNum;
	}

	/**
	 * 设置 波次信息字段:波次编号
	 */
	public void setWaveNum(int[] waveNum) {
		// Stores the caller's array by reference with no copy or length check, so later changes to
		// that array show up here; passing null clears the field.
		this.waveNum = waveNum;
	}

	/**
	 * 获取 波次信息字段:敌人等级
	 */
	public int[] getMonsterLevel() {
		return monsterLevel;
	}

	/**
	 * 设置 波次信息字段:敌人等级
	 */
	public void setMonsterLevel(int[] monsterLevel) {
		this.monsterLevel = monsterLevel;
	}

	/**
	 * 获取 波次信息字段:基础属性加点类型标记
	 */
	public String[] getBaseType() {
		return baseType;
	}

	/**
	 * 设置 波次信息字段:基础属性加点类型标记
	 */
	public void setBaseType(String[] baseType) {
		this.baseType = baseType;
	}

	/**
	 * 获取 波次信息字段:基础属性加点数值
	 */
	public int[] getBasePropertyType() {
		return basePropertyType;
	}

	/**
	 * 设置 波次信息字段:基础属性加点数值
	 */
	public void setBasePropertyType(int[] basePropertyType) {
		this.basePropertyType = basePropertyType;
	}

	/**
	 * 获取 波次信息字段:精英属性加点类型标记
	 */
	public String[] getEliteType() {
		return eliteType;
	}

	/**
	 * 设置 波次信息字段:精英属性加点类型标记
	 */
	public void setEliteType(String[] eliteType) {
		this.eliteType = eliteType;
	}

	/**
	 * 获取 波次信息字段:精英属性加点数值
	 */
	public int[] getElitePropertyType() {
		return elitePropertyType;
	}

	/**
	 * 设置 波次信息字段:精英属性加点数值
	 */
	public void setElitePropertyType(int[] elitePropertyType) {
		this.elitePropertyType = elitePropertyType;
	}

	/**
	 * 获取 波次信息字段:特异点编号
	 */
	public int[] getFeatureNum() {
		return featureNum;
	}

	/**
	 * 设置 波次信息字段:特异点编号
	 */
	public void setFeatureNum(int[] featureNum) {
		this.featureNum = featureNum;
	}

	/**
	 * 获取 波次信息字段:怪物出现间隔时间
	 */
	public int[] getWaveTime() {
		return waveTime;
	}

	/**
	 * 设置 波次信息字段:怪物出现间隔时间
	 */
	public void setWaveTime(int[] waveTime) {
		this.waveTime = waveTime;
	}

	/**
	 * 获取 波次信息字段:技能编号列表(无空)
	 */
	public String[] getSkillList() {
		return skillList;
	}

	/**
	 * 设置 波次信息字段:技能编号列表(无空)
	 */
	public void setSkillList(String[] skillList) {
		this.skillList = skillList;
	}

	/**
	 * 获取 战利品信息字段:波次掉落数量
	 */
	public int[] getDropNum() {
		return dropNum;
	}

	/**
	 * 设置 战利品信息字段:波次掉落数量
	 */
	public void setDropNum(int[] dropNum) {
		this.dropNum = dropNum;
	}

	/**
	 * 获取 战利品信息字段:物品id
	 */
	public int[] getItemId() {
		return itemId;
	}

	/**
	 * 设置 战利品信息字段:物品id
	 */
	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}

	/**
	 * 获取 战利品信息字段:物品名称
	 */
	public String[] getItemName() {
		return itemName;
	}

	/**
	 * 设置 战利品信息字段:物品名称
	 */
	public void setItemName(String[] itemName) {
		this.itemName = itemName;
	}

	/**
	 * 获取 战利品信息字段:物品图标
	 */
	public String[] getItemIcon() {
		return itemIcon;
	}

	/**
	 * 设置 战利品信息字段:物品图标
	 */
	public void setItemIcon(String[] itemIcon) {
		this.itemIcon = itemIcon;
	}

	/**
	 * 获取 战利品信息字段:物品一级分类
	 */
	public int[] getItemType() {
		return itemType;
	}

	/**
	 * 设置 战利品信息字段:物品一级分类
	 */
	public void setItemType(int[] itemType) {
		this.itemType = itemType;
	}

	/**
	 * 获取 战利品信息字段:物品二级分类
	 */
	public int[] getItemSubType() {
		return itemSubType;
	}

	/**
	 * 设置 战利品信息字段:物品二级分类
	 */
	public void setItemSubType(int[] itemSubType) {
		this.itemSubType = itemSubType;
	}

	/**
	 * 获取 战利品信息字段:物品数量
	 */
	public int[] getItemNum() {
		return itemNum;
	}

	/**
	 * 设置 战利品信息字段:物品数量
	 */
	public void setItemNum(int[] itemNum) {
		this.itemNum = itemNum;
	}

	/**
	 * 获取 战利品信息字段:装备品质颜色
	 */
	public int[] getItemQuality() {
		return itemQuality;
	}

	/**
	 * 设置 战利品信息字段:装备品质颜色
	 */
	public void setItemQuality(int[] itemQuality) {
		this.itemQuality = itemQuality;
	}

	/**
	 * 获取 战利品信息字段:装备阶数
	 */
	public int[] getItemRank() {
		return itemRank;
	}

	/**
	 * 设置 战利品信息字段:装备阶数
	 */
	public void setItemRank(int[] itemRank) {
		this.itemRank = itemRank;
	}

	/**
	 * 获取 战利品信息字段:道具等级
	 */
	public int[] getItemCurrLevel() {
		return itemCurrLevel;
	}

	/**
	 * 设置 战利品信息字段:道具等级
	 */
	public void setItemCurrLevel(int[] itemCurrLevel) {
		this.itemCurrLevel = itemCurrLevel;
	}

	/**
	 * 获取 战利品信息字段:最高等级
	 */
	public int[] getItemMaxLevel() {
		return itemMaxLevel;
	}

	/**
	 * 设置 战利品信息字段:最高等级
	 */
	public void setItemMaxLevel(int[] itemMaxLevel) {
		this.itemMaxLevel = itemMaxLevel;
	}

	/**
	 * 获取 战利品信息字段:战斗力(装备用)
	 */
	public int[] getItemCombat() {
		return itemCombat;
	}

	/**
	 * 设置 战利品信息字段:战斗力(装备用)
	 */
	public void setItemCombat(int[] itemCombat) {
		this.itemCombat = itemCombat;
	}

	/**
	 * 获取 战利品信息字段:套装编号(装备用)
	 */
	public int[] getSuitId() {
		return suitId;
	}

	/**
	 * 设置 战利品信息字段:套装编号(装备用)
	 */
	public void setSuitId(int[] suitId) {
		this.suitId = suitId;
	}

	/**
	 * 获取 战利品信息字段:使用等级要求
	 */
	public int[] getUseLevel() {
		return useLevel;
	}

	/**
	 * 设置 战利品信息字段:使用等级要求
	 */
	public void setUseLevel(int[] useLevel) {
		this.useLevel = useLevel;
	}

	/**
	 * 获取 战利品信息字段:动画索引编号
	 */
	public String[] getAnimationIndexCode() {
		return animationIndexCode;
	}

	/**
	 * 设置 战利品信息字段:动画索引编号
	 */
	public void setAnimationIndexCode(String[] animationIndexCode) {
		this.animationIndexCode = animationIndexCode;
	}

	/**
	 * 获取 战利品信息字段:其他数据
	 */
	public byte[] getOtherInfo() {
		return otherInfo;
	}

	/**
	 * 设置 战利品信息字段:其他数据
	 */
	public void setOtherInfo(byte[] otherInfo) {
		// A null argument is accepted and replaces any bytes set earlier.
		this.otherInfo = otherInfo;
	}
	
	
}
