package com.privelix.empire.protocol.data.smithy;

import com.privelix.protocol.data.AbstractData;

/**
 * 
 * 获取可分解道具列表
 * 
 *
 *
 */
public class GetDecomposeListOk extends AbstractData {

	/**
	 * Every array here is parallel: index i across all arrays describes one decomposable item and
	 * what it breaks into, so all arrays must have the same length and order.
	 */
	private int[] playerItemId;           // 玩家道具ID
	private int[] itemId;                 // 道具ID
	private String[] itemName;            // 道具名称
	private String[] itemIcon;            // 道具图标
	private int[] itemType;               // 道具类型
	private int[] itemSubType;            // 道具小类
	private int[] itemQuality;            // 品质
	private int[] itemRank;               // 阶级
	private int[] itemCurrLevel;          // 当前等级
	private int[] itemMaxLevel;           // 最大等级
	private int[] itemCombat;             // 战斗力
	private int[] suitId;				// 套装ID	
	private int[] useLevel;			// 道具使用等级或解锁等级	
	private String[] animationIndexCode;	// 动画编码	
	/**
	 * Unlike the other per-item fields this is a byte array, not a String array, so one byte per
	 * item is all the slot holds.
	 */
	private byte[] otherInfo;			// 其他辅助信息	
	/**
	 * decomposeItemCount and decomposeItemNum are separate fields; the default amount shown for
	 * decomposing is decomposeItemNum.
	 */
	private int[] decomposeItemCount;           // 分解道具数量	
	/**
	 * Fields from here on describe the item produced by decomposing, not the source item above.
	 */
	private int[] decomposeItemId;           // 分解道具ID	
	private String[] decomposeItemName;       // 分解道具名称	
	private String[] decomposeItemIcon;       // 分解道具图标	
	private int[] decomposeItemType;          // 分解道具类型	
	private int[] decomposeItemSubType;       // 分解道具小类	
	private int[] decomposeItemQuality;       // 分解道具品质	
	private int[] decomposeItemRank;			// 分解道具阶级	
	private int[] decomposeItemNum;			// 默认分解数量	
	private String[] decomposeItemDesc;			// 分解道具描述	
	private int[] decomposeItemSalePrice;		// 分解道具出售价格	
	
	/**
	 * 初始化消息数据
	 * @param serno
	 */
	public GetDecomposeListOk(int serno,int transitNo){
		// Subtype 0x28 answers GetDecomposeList (0x27).
		super((byte)0x55,(byte)0x28,serno,transitNo);
	}
	
	/**
	 * 初始化消息数据 
	 */
	public GetDecomposeListOk(){
		super((byte)0x55,(byte)0x28);
	}

	/**
	 * 获取 playerItemId
	 * 
	 * @return 返回 playerItemId
	 */
	public int[] getPlayerItemId() {
		return playerItemId;
	}

	/**
	 * 设置 playerItemId
	 * 
	 * @param playerItemId 要设置给 playerItemId 
	 */
	public void setPlayerItemId(int[] playerItemId) {
		// Stored by reference; changing the caller's array afterwards changes what this message
		// holds.
		this.playerItemId = playerItemId;
	}

	/**
	 * 获取 itemId
	 * 
	 * @return 返回 itemId
	 */
	public int[] getItemId() {
		return itemId;
	}

	/**
	 * 设置 itemId
	 * 
	 * @param itemId 要设置给 itemId 
	 */
	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}

	/**
	 * 获取 itemName
	 * 
	 * @return 返回 itemName
	 */
	public String[] getItemName() {
		return itemName;
	}

	/**
	 * 设置 itemName
	 * 
	 * @param itemName 要设置给 itemName 
	 */
	public void setItemName(String[] itemName) {
		this.itemName = itemName;
	}

	/**
	 * 获取 itemIcon
	 * 
	 * @return 返回 itemIcon
	 */
	public String[] getItemIcon() {
		return itemIcon;
	}

	/**
	 * 设置 itemIcon
	 * 
	 * @param itemIcon 要设置给 itemIcon 
	 */
	public void setItemIcon(String[] itemIcon) {
		this.itemIcon = itemIcon;
	}

	/**
	 * 获取 itemType
	 * 
	 * @return 返回 itemType
	 */
	public int[] getItemType() {
		return itemType;
	}

	/**
	 * 设置 itemType
	 * 
	 * @param itemType 要设置给 itemType 
	 */
	public void setItemType(int[] itemType) {
		this.itemType = itemType;
	}

	/**
	 * 获取 itemSubType
	 * 
	 * @return 返回 itemSubType
	 */
	public int[] getItemSubType() {
		return itemSubType;
	}

	/**
	 * 设置 itemSubType
	 * 
	 * @param itemSubType 要设置给 itemSubType 
	 */
	public void setItemSubType(int[] itemSubType) {
		this.itemSubType = itemSubType;
	}

	/**
	 * 获取 itemQuality
	 * 
	 * @return 返回 itemQuality
	 */
	public int[] getItemQuality() {
		return itemQuality;
	}

	/**
	 * 设置 itemQuality
	 * 
	 * @param itemQuality 要设置给 itemQuality 
	 */
	public void setItemQuality(int[] itemQuality) {
		this.itemQuality = itemQuality;
	}

	/**
	 * 获取 itemRank
	 * 
	 * @return 返回 itemRank
	 */
	public int[] getItemRank() {
		return itemRank;
	}

	/**
	 * 设置 itemRank
	 * 
	 * @param itemRank 要设置给 itemRank 
	 */
	public void setItemRank(int[] itemRank) {
		this.itemRank = itemRank;
	}

	/**
	 * 获取 itemCurrLevel
	 * 
	 * @return 返回 itemCurrLevel
	 */
	public int[] getItemCurrLevel() {
		return itemCurrLevel;
	}

	/**
	 * 设置 itemCurrLevel
	 * 
	 * @param itemCurrLevel 要设置给 itemCurrLevel 
	 */
	public void setItemCurrLevel(int[] itemCurrLevel) {
		this.itemCurrLevel = itemCurrLevel;
	}

	/**
	 * 获取 itemMaxLevel
	 * 
	 * @return 返回 itemMaxLevel
	 */
	public int[] getItemMaxLevel() {
		return itemMaxLevel;
	}

	/**
	 * 设置 itemMaxLevel
	 * 
	 * @param itemMaxLevel 要设置给 itemMaxLevel 
	 */
	public void setItemMaxLevel(int[] itemMaxLevel) {
		this.itemMaxLevel = itemMaxLevel;
	}

	/**
	 * 获取 itemCombat
	 * 
	 * @return 返回 itemCombat
	 */
	public int[] getItemCombat() {
		return itemCombat;
	}

	/**
	 * 设置 itemCombat
	 * 
	 * @param itemCombat 要设置给 itemCombat 
	 */
	public void setItemCombat(int[] itemCombat) {
		this.itemCombat = itemCombat;
	}

	/**
	 * 获取 suitId
	 * 
	 * @return 返回 suitId
	 */
	public int[] getSuitId() {
		return suitId;
	}

	/**
	 * 设置 suitId
	 * 
	 * @param suitId 要设置给 suitId 
	 */
	public void setSuitId(int[] suitId) {
		this.suitId = suitId;
	}

	/**
	 * 获取 useLevel
	 * 
	 * @return 返回 useLevel
	 */
	public int[] getUseLevel() {
		return useLevel;
	}

	/**
	 * 设置 useLevel
	 * 
	 * @param useLevel 要设置给 useLevel 
	 */
	public void setUseLevel(int[] useLevel) {
		this.useLevel = useLevel;
	}

	/**
	 * 获取 animationIndexCode
	 * 
	 * @return 返回 animationIndexCode
	 */
	public String[] getAnimationIndexCode() {
		return animationIndexCode;
	}

	/**
	 * 设置 animationIndexCode
	 * 
	 * @param animationIndexCode 要设置给 animationIndexCode 
	 */
	public void setAnimationIndexCode(String[] animationIndexCode) {
		this.animationIndexCode = animationIndexCode;
	}

	/**
	 * 获取 otherInfo
	 * 
	 * @return 返回 otherInfo
	 */
	public byte[] getOtherInfo() {
		return otherInfo;
	}

	/**
	 * 设置 otherInfo
	 * 
	 * @param otherInfo 要设置给 otherInfo 
	 */
	public void setOtherInfo(byte[] otherInfo) {
		this.otherInfo = otherInfo;
	}

	/**
	 * 获取 decomposeItemCount
	 * 
	 * @return 返回 decomposeItemCount
	 */
	public int[] getDecomposeItemCount() {
		return decomposeItemCount;
	}

	/**
	 * 设置 decomposeItemCount
	 * 
	 * @param decomposeItemCount 要设置给 decomposeItemCount 
	 */
	public void setDecomposeItemCount(int[] decomposeItemCount) {
		this.decomposeItemCount = decomposeItemCount;
	}

	/**
	 * 获取 decomposeItemId
	 * 
	 * @return 返回 decomposeItemId
	 */
	public int[] getDecomposeItemId() {
		return decomposeItemId;
	}

	/**
	 * 设置 decomposeItemId
	 * 
	 * @param decomposeItemId 要设置给 decomposeItemId 
	 */
	public void setDecomposeItemId(int[] decomposeItemId) {
		this.decomposeItemId = decomposeItemId;
	}

	/**
	 * 获取 decomposeItemName
	 * 
	 * @return 返回 decomposeItemName
	 */
	public String[] getDecomposeItemName() {
		return decomposeItemName;
	}

	/**
	 * 设置 decomposeItemName
	 * 
	 * @param decomposeItemName 要设置给 decomposeItemName 
	 */
	public void setDecomposeItemName(String[] decomposeItemName) {
		this.decomposeItemName = decomposeItemName;
	}

	/**
	 * 获取 decomposeItemIcon
	 * 
	 * @return 返回 decomposeItemIcon
	 */
	public String[] getDecomposeItemIcon() {
		return decomposeItemIcon;
	}

	/**
	 * 设置 decomposeItemIcon
	 * 
	 * @param decomposeItemIcon 要设置给 decomposeItemIcon 
	 */
	public void setDecomposeItemIcon(String[] decomposeItemIcon) {
		this.decomposeItemIcon = decomposeItemIcon;
	}

	/**
	 * 获取 decomposeItemType
	 * 
	 * @return 返回 decomposeItemType
	 */
	public int[] getDecomposeItemType() {
		return decomposeItemType;
	}

	/**
	 * 设置 decomposeItemType
	 * 
	 * @param decomposeItemType 要设置给 decomposeItemType 
	 */
	public void setDecomposeItemType(int[] decomposeItemType) {
		this.decomposeItemType = decomposeItemType;
	}

	/**
	 * 获取 decomposeItemSubType
	 * 
	 * @return 返回 decomposeItemSubType
	 */
	public int[] getDecomposeItemSubType() {
		return decomposeItemSubType;
	}

	/**
	 * 设置 decomposeItemSubType
	 * 
	 * @param decomposeItemSubType 要设置给 decomposeItemSubType 
	 */
	public void setDecomposeItemSubType(int[] decomposeItemSubType) {
		this.decomposeItemSubType = decomposeItemSubType;
	}

	/**
	 * 获取 decomposeItemQuality
	 * 
	 * @return 返回 decomposeItemQuality
	 */
	public int[] getDecomposeItemQuality() {
		return decomposeItemQuality;
	}

	/**
	 * 设置 decomposeItemQuality
	 * 
	 * @param decomposeItemQuality 要设置给 decomposeItemQuality 
	 */
	public void setDecomposeItemQuality(int[] decomposeItemQuality) {
		this.decomposeItemQuality = decomposeItemQuality;
	}

	/**
	 * 获取 decomposeItemRank
	 * 
	 * @return 返回 decomposeItemRank
	 */
	public int[] getDecomposeItemRank() {
		return decomposeItemRank;
	}

	/**
	 * 设置 decomposeItemRank
	 * 
	 * @param decomposeItemRank 要设置给 decomposeItemRank 
	 */
	public void setDecomposeItemRank(int[] decomposeItemRank) {
		this.decomposeItemRank = decomposeItemRank;
	}

	/**
	 * 获取 decomposeItemNum
	 * 
	 * @return 返回 decomposeItemNum
	 */
	public int[] getDecomposeItemNum() {
		return decomposeItemNum;
	}

	/**
	 * 设置 decomposeItemNum
	 * 
	 * @param decomposeItemNum 要设置给 decomposeItemNum 
	 */
	public void setDecomposeItemNum(int[] decomposeItemNum) {
		this.decomposeItemNum = decomposeItemNum;
	}

	/**
	 * 获取 decomposeItemDesc
	 * 
	 * @return 返回 decomposeItemDesc
	 */
	public String[] getDecomposeItemDesc() {
		return decomposeItemDesc;
	}

	/**
	 * 设置 decomposeItemDesc
	 * 
	 * @param decomposeItemDesc 要设置给 decomposeItemDesc 
	 */
	public void setDecomposeItemDesc(String[] decomposeItemDesc) {
		this.decomposeItemDesc = decomposeItemDesc;
	}

	/**
	 * 获取 decomposeItemSalePrice
	 * 
	 * @return 返回 decomposeItemSalePrice
	 */
	public int[] getDecomposeItemSalePrice() {
		return decomposeItemSalePrice;
	}

	/**
	 * 设置 decomposeItemSalePrice
	 * 
	 * @param decomposeItemSalePrice 要设置给 decomposeItemSalePrice 
	 */
	public void setDecomposeItemSalePrice(int[] decomposeItemSalePrice) {
		this.decomposeItemSalePrice = decomposeItemSalePrice;
	}

	
}
