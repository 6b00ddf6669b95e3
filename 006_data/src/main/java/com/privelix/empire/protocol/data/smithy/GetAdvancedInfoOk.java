package com.privelix.empire.protocol.data.smithy;

import com.privelix.protocol.data.AbstractData;

/**
 * 
 * 下一级装备信息及进阶所需材料返回数据
 * 
 *
 *
 */
public class GetAdvancedInfoOk extends AbstractData {

	private int nextItemId;         		//下一级物品ID
	private String nextItemName;      		//下一级物品名称
	private String nextItemIcon;      		//下一级物品图标
	private int nextQualityRank;      	  	//下一级品质
	private int nextQualityType;         	//下一级品质类别
	private int nextItemLevel;        		//下一级道具需要等级
	private int nextItemMaxLevel;      		//下一级道具最大等级
	private int nextMaxRank;        		//下一级最大可进阶品
	private String nextOtherInfo;           //下一级其他OtherInfo信息
	/**
	 * Gold cost of the advance, kept apart from the material lists.
	 */
	private int spandGold;            		//所需黄金数量
	/**
	 * All mitem* arrays are parallel: index i in each describes the same material, so they must be
	 * filled together with equal lengths.
	 */
	private int[] mitemId;              	//材料物品ID
	private String[] mitemName;             //材料物品名称
	private String[] mitemIcon;             //材料物品图标
	private int[] mitemType;                //材料物品类型
	private int[] mitemSubType;       		//材料物品小类
	private int[] mitemQuality;       		//材料物品品质
	private int[] mitemRank;          		//材料物品阶级
	/**
	 * mitemCount is what the player owns and mitemNeedCount is what the advance needs. For
	 * example, owning 3 of a material that needs 5 leaves a shortfall of 2.
	 */
	private int[] mitemCount;         		//玩家拥有数量
	private int[] mitemNeedCount;    		//需要数量
	/**
	 * Script text for getting the material, one entry per material position.
	 */
	private String[] mitemAcquireScript;    //获取物品脚本代码
	
	/**
	 * 初始化消息数据
	 * @param serno
	 */
	public GetAdvancedInfoOk(int serno,int transitNo){
		// Subtype 0x2C answers GetAdvancedInfo (0x2B).
		super((byte)0x55,(byte)0x2C,serno,transitNo);
	}
	
	/**
	 * 初始化消息数据 
	 */
	public GetAdvancedInfoOk(){
		super((byte)0x55,(byte)0x2C);
	}

	/**
	 * 获取 nextItemId
	 * 
	 * @return 返回 nextItemId
	 */
	public int getNextItemId() {
		return nextItemId;
	}

	/**
	 * 设置 nextItemId
	 * 
	 * @param nextItemId 要设置给 nextItemId 
	 */
	public void setNextItemId(int nextItemId) {
		this.nextItemId = nextItemId;
	}

	/**
	 * 获取 nextItemName
	 * 
	 * @return 返回 nextItemName
	 */
	public String getNextItemName() {
		return nextItemName;
	}

	/**
	 * 设置 nextItemName
	 * 
	 * @param nextItemName 要设置给 nextItemName 
	 */
	public void setNextItemName(String nextItemName) {
		this.nextItemName = nextItemName;
	}

	/**
	 * 获取 nextItemIcon
	 * 
	 * @return 返回 nextItemIcon
	 */
	public String getNextItemIcon() {
		return nextItemIcon;
	}

	/**
	 * 设置 nextItemIcon
	 * 
	 * @param nextItemIcon 要设置给 nextItemIcon 
	 */
	public void setNextItemIcon(String nextItemIcon) {
		this.nextItemIcon = nextItemIcon;
	}

	/**
	 * 获取 nextQualityRank
	 * 
	 * @return 返回 nextQualityRank
	 */
	public int getNextQualityRank() {
		return nextQualityRank;
	}

	/**
	 * 设置 nextQualityRank
	 * 
	 * @param nextQualityRank 要设置给 nextQualityRank 
	 */
	public void setNextQualityRank(int nextQualityRank) {
		this.nextQualityRank = nextQualityRank;
	}

	/**
	 * 获取 nextQualityType
	 * 
	 * @return 返回 nextQualityType
	 */
	public int getNextQualityType() {
		return nextQualityType;
	}

	/**
	 * 设置 nextQualityType
	 * 
	 * @param nextQualityType 要设置给 nextQualityType 
	 */
	public void setNextQualityType(int nextQualityType) {
		this.nextQualityType = nextQualityType;
	}

	/**
	 * 获取 nextItemLevel
	 * 
	 * @return 返回 nextItemLevel
	 */
	public int getNextItemLevel() {
		return nextItemLevel;
	}

	/**
	 * 设置 nextItemLevel
	 * 
	 * @param nextItemLevel 要设置给 nextItemLevel 
	 */
	public void setNextItemLevel(int nextItemLevel) {
		this.nextItemLevel = nextItemLevel;
	}

	/**
	 * 获取 nextItemMaxLevel
	 * 
	 * @return 返回 nextItemMaxLevel
	 */
	public int getNextItemMaxLevel() {
		return nextItemMaxLevel;
	}

	/**
	 * 设置 nextItemMaxLevel
	 * 
	 * @param nextItemMaxLevel 要设置给 nextItemMaxLevel 
	 */
	public void setNextItemMaxLevel(int nextItemMaxLevel) {
		this.nextItemMaxLevel = nextItemMaxLevel;
	}

	/**
	 * 获取 nextMaxRank
	 * 
	 * @return 返回 nextMaxRank
	 */
	public int getNextMaxRank() {
		return nextMaxRank;
	}

	/**
	 * 设置 nextMaxRank
	 * 
	 * @param nextMaxRank 要设置给 nextMaxRank 
	 */
	public void setNextMaxRank(int nextMaxRank) {
		this.nextMaxRank = nextMaxRank;
	}

	/**
	 * 获取 nextOtherInfo
	 * 
	 * @return 返回 nextOtherInfo
	 */
	public String getNextOtherInfo() {
		return nextOtherInfo;
	}

	/**
	 * 设置 nextOtherInfo
	 * 
	 * @param nextOtherInfo 要设置给 nextOtherInfo 
	 */
	public void setNextOtherInfo(String nextOtherInfo) {
		this.nextOtherInfo = nextOtherInfo;
	}

	/**
	 * 获取 spandGold
	 * 
	 * @return 返回 spandGold
	 */
	public int getSpandGold() {
		return spandGold;
	}

	/**
	 * 设置 spandGold
	 * 
	 * @param spandGold 要设置给 spandGold 
	 */
	public void setSpandGold(int spandGold) {
		this.spandGold = spandGold;
	}

	/**
	 * 获取 mitemId
	 * 
	 * @return 返回 mitemId
	 */
	public int[] getMitemId() {
		return mitemId;
	}

	/**
	 * 设置 mitemId
	 * 
	 * @param mitemId 要设置给 mitemId 
	 */
	public void setMitemId(int[] mitemId) {
		// Setters keep the caller's array reference with no copy and no length check against the
		// other material arrays.
		this.mitemId = mitemId;
	}

	/**
	 * 获取 mitemName
	 * 
	 * @return 返回 mitemName
	 */
	public String[] getMitemName() {
		return mitemName;
	}

	/**
	 * 设置 mitemName
	 * 
	 * @param mitemName 要设置给 mitemName 
	 */
	public void setMitemName(String[] mitemName) {
		this.mitemName = mitemName;
	}

	/**
	 * 获取 mitemIcon
	 * 
	 * @return 返回 mitemIcon
	 */
	public String[] getMitemIcon() {
		return mitemIcon;
	}

	/**
	 * 设置 mitemIcon
	 * 
	 * @param mitemIcon 要设置给 mitemIcon 
	 */
	public void setMitemIcon(String[] mitemIcon) {
		this.mitemIcon = mitemIcon;
	}

	/**
	 * 获取 mitemType
	 * 
	 * @return 返回 mitemType
	 */
	public int[] getMitemType() {
		return mitemType;
	}

	/**
	 * 设置 mitemType
	 * 
	 * @param mitemType 要设置给 mitemType 
	 */
	public void setMitemType(int[] mitemType) {
		this.mitemType = mitemType;
	}

	/**
	 * 获取 mitemSubType
	 * 
	 * @return 返回 mitemSubType
	 */
	public int[] getMitemSubType() {
		return mitemSubType;
	}

	/**
	 * 设置 mitemSubType
	 * 
	 * @param mitemSubType 要设置给 mitemSubType 
	 */
	public void setMitemSubType(int[] mitemSubType) {
		this.mitemSubType = mitemSubType;
	}

	/**
	 * 获取 mitemQuality
	 * 
	 * @return 返回 mitemQuality
	 */
	public int[] getMitemQuality() {
		return mitemQuality;
	}

	/**
	 * 设置 mitemQuality
	 * 
	 * @param mitemQuality 要设置给 mitemQuality 
	 */
	public void setMitemQuality(int[] mitemQuality) {
		this.mitemQuality = mitemQuality;
	}

	/**
	 * 获取 mitemRank
	 * 
	 * @return 返回 mitemRank
	 */
	public int[] getMitemRank() {
		return mitemRank;
	}

	/**
	 * 设置 mitemRank
	 * 
	 * @param mitemRank 要设置给 mitemRank 
	 */
	public void setMitemRank(int[] mitemRank) {
		this.mitemRank = mitemRank;
	}

	/**
	 * 获取 mitemCount
	 * 
	 * @return 返回 mitemCount
	 */
	public int[] getMitemCount() {
		return mitemCount;
	}

	/**
	 * 设置 mitemCount
	 * 
	 * @param mitemCount 要设置给 mitemCount 
	 */
	public void setMitemCount(int[] mitemCount) {
		this.mitemCount = mitemCount;
	}

	/**
	 * 获取 mitemNeedCount
	 * 
	 * @return 返回 mitemNeedCount
	 */
	public int[] getMitemNeedCount() {
		return mitemNeedCount;
	}

	/**
	 * 设置 mitemNeedCount
	 * 
	 * @param mitemNeedCount 要设置给 mitemNeedCount 
	 */
	public void setMitemNeedCount(int[] mitemNeedCount) {
		this.mitemNeedCount = mitemNeedCount;
	}

	/**
	 * 获取 mitemAcquireScript
	 * 
	 * @return 返回 mitemAcquireScript
	 */
	public String[] getMitemAcquireScript() {
		return mitemAcquireScript;
	}

	/**
	 * 设置 mitemAcquireScript
	 * 
	 * @param mitemAcquireScript 要设置给 mitemAcquireScript 
	 */
	public void setMitemAcquireScript(String[] mitemAcquireScript) {
		this.mitemAcquireScript = mitemAcquireScript;
	}

}
