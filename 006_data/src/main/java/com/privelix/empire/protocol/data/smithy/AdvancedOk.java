package com.privelix.empire.protocol.data.smithy;

import com.privelix.protocol.data.AbstractData;

/**
 * 
 * 进阶操作返回数据
 * 
 *
 *
 */
public class AdvancedOk extends AbstractData {

	/**
	 * Same player item id the Advanced request carried, so the client can match the reply to the
	 * item it advanced.
	 */
	private int playerItemId;		//玩家装备ID
	private int itemId;				//道具ID
	private String itemName;		//道具名
	private String itemIcon;		//道具图标
	private int itemType;			//道具类型
	private int itemSubType;		//道具小类
	private int itemQuality;		//品质
	private int itemRank;			//阶级
	private int itemCurrLevel;		//当前等级
	private int itemMaxLevel;		//最大等级
	private int combat;				//战斗力
	private int days;				//穿戴天数
	private int count;				//数量
	/**
	 * Together with itemRank, this tells how far the item can still be advanced.
	 */
	private int maxRank;			//最大可进阶品
	/**
	 * These three flags report which smithy actions are still open for the item after this
	 * advance.
	 */
	private boolean isUpQuality;	//是否可升级品质
	private boolean isGilding;		//是否可洗属性
	private boolean isAdvanced;		//是否可进阶
	private int useLevel;			//道具使用等级或解锁等级
	private String animationIndexCode;	//动画编码
	private int suitId;				//套装ID
	private String otherInfo;		//其他辅助信息
	/**
	 * Carried as a plain string with no comment; its format is set by whoever fills and reads it.
	 */
	private String takingGuns;
	/**
	 * 初始化消息数据
	 * @param serno
	 */
	public AdvancedOk(int serno,int transitNo){
		// Subtype 0x2E is the reply to Advanced (0x2D); changing either code breaks the pairing on
		// both sides.
		super((byte)0x55,(byte)0x2E,serno,transitNo);
		
	}
	
	/**
	 * 初始化消息数据 
	 */
	public AdvancedOk(){
		// The no-argument form omits serno and transitNo, which the other constructor passes to
		// the base class.
		super((byte)0x55,(byte)0x2E);
	}

	/**
	 * 获取 playerItemId
	 * 
	 * @return 返回 playerItemId
	 */
	public int getPlayerItemId() {
		return playerItemId;
	}

	/**
	 * 设置 playerItemId
	 * 
	 * @param playerItemId 要设置给 playerItemId 
	 */
	public void setPlayerItemId(int playerItemId) {
		this.playerItemId = playerItemId;
	}

	/**
	 * 获取 itemId
	 * 
	 * @return 返回 itemId
	 */
	public int getItemId() {
		return itemId;
	}

	/**
	 * 设置 itemId
	 * 
	 * @param itemId 要设置给 itemId 
	 */
	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	/**
	 * 获取 itemName
	 * 
	 * @return 返回 itemName
	 */
	public String getItemName() {
		return itemName;
	}

	/**
	 * 设置 itemName
	 * 
	 * @param itemName 要设置给 itemName 
	 */
	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	/**
	 * 获取 itemIcon
	 * 
	 * @return 返回 itemIcon
	 */
	public String getItemIcon() {
		return itemIcon;
	}

	/**
	 * 设置 itemIcon
	 * 
	 * @param itemIcon 要设置给 itemIcon 
	 */
	public void setItemIcon(String itemIcon) {
		this.itemIcon = itemIcon;
	}

	/**
	 * 获取 itemType
	 * 
	 * @return 返回 itemType
	 */
	public int getItemType() {
		return itemType;
	}

	/**
	 * 设置 itemType
	 * 
	 * @param itemType 要设置给 itemType 
	 */
	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	/**
	 * 获取 itemSubType
	 * 
	 * @return 返回 itemSubType
	 */
	public int getItemSubType() {
		return itemSubType;
	}

	/**
	 * 设置 itemSubType
	 * 
	 * @param itemSubType 要设置给 itemSubType 
	 */
	public void setItemSubType(int itemSubType) {
		this.itemSubType = itemSubType;
	}

	/**
	 * 获取 itemQuality
	 * 
	 * @return 返回 itemQuality
	 */
	public int getItemQuality() {
		return itemQuality;
	}

	/**
	 * 设置 itemQuality
	 * 
	 * @param itemQuality 要设置给 itemQuality 
	 */
	public void setItemQuality(int itemQuality) {
		this.itemQuality = itemQuality;
	}

	/**
	 * 获取 itemRank
	 * 
	 * @return 返回 itemRank
	 */
	public int getItemRank() {
		return itemRank;
	}

	/**
	 * 设置 itemRank
	 * 
	 * @param itemRank 要设置给 itemRank 
	 */
	public void setItemRank(int itemRank) {
		this.itemRank = itemRank;
	}

	/**
	 * 获取 itemCurrLevel
	 * 
	 * @return 返回 itemCurrLevel
	 */
	public int getItemCurrLevel() {
		return itemCurrLevel;
	}

	/**
	 * 设置 itemCurrLevel
	 * 
	 * @param itemCurrLevel 要设置给 itemCurrLevel 
	 */
	public void setItemCurrLevel(int itemCurrLevel) {
		this.itemCurrLevel = itemCurrLevel;
	}

	/**
	 * 获取 itemMaxLevel
	 * 
	 * @return 返回 itemMaxLevel
	 */
	public int getItemMaxLevel() {
		return itemMaxLevel;
	}

	/**
	 * 设置 itemMaxLevel
	 * 
	 * @param itemMaxLevel 要设置给 itemMaxLevel 
	 */
	public void setItemMaxLevel(int itemMaxLevel) {
		this.itemMaxLevel = itemMaxLevel;
	}

	/**
	 * 获取 combat
	 * 
	 * @return 返回 combat
	 */
	public int getCombat() {
		return combat;
	}

	/**
	 * 设置 combat
	 * 
	 * @param combat 要设置给 combat 
	 */
	public void setCombat(int combat) {
		this.combat = combat;
	}

	/**
	 * 获取 days
	 * 
	 * @return 返回 days
	 */
	public int getDays() {
		return days;
	}

	/**
	 * 设置 days
	 * 
	 * @param days 要设置给 days 
	 */
	public void setDays(int days) {
		this.days = days;
	}

	/**
	 * 获取 count
	 * 
	 * @return 返回 count
	 */
	public int getCount() {
		return count;
	}

	/**
	 * 设置 count
	 * 
	 * @param count 要设置给 count 
	 */
	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * 获取 maxRank
	 * 
	 * @return 返回 maxRank
	 */
	public int getMaxRank() {
		return maxRank;
	}

	/**
	 * 设置 maxRank
	 * 
	 * @param maxRank 要设置给 maxRank 
	 */
	public void setMaxRank(int maxRank) {
		this.maxRank = maxRank;
	}

	/**
	 * 获取 isUpQuality
	 * 
	 * @return 返回 isUpQuality
	 */
	public boolean getIsUpQuality() {
		return isUpQuality;
	}

	/**
	 * 设置 isUpQuality
	 * 
	 * @param isUpQuality 要设置给 isUpQuality 
	 */
	public void setIsUpQuality(boolean isUpQuality) {
		this.isUpQuality = isUpQuality;
	}

	/**
	 * 获取 isGilding
	 * 
	 * @return 返回 isGilding
	 */
	public boolean getIsGilding() {
		return isGilding;
	}

	/**
	 * 设置 isGilding
	 * 
	 * @param isGilding 要设置给 isGilding 
	 */
	public void setIsGilding(boolean isGilding) {
		this.isGilding = isGilding;
	}

	/**
	 * 获取 isAdvanced
	 * 
	 * @return 返回 isAdvanced
	 */
	public boolean getIsAdvanced() {
		return isAdvanced;
	}

	/**
	 * 设置 isAdvanced
	 * 
	 * @param isAdvanced 要设置给 isAdvanced 
	 */
	public void setIsAdvanced(boolean isAdvanced) {
		this.isAdvanced = isAdvanced;
	}

	/**
	 * 获取 useLevel
	 * 
	 * @return 返回 useLevel
	 */
	public int getUseLevel() {
		return useLevel;
	}

	/**
	 * 设置 useLevel
	 * 
	 * @param useLevel 要设置给 useLevel 
	 */
	public void setUseLevel(int useLevel) {
		this.useLevel = useLevel;
	}

	/**
	 * 获取 animationIndexCode
	 * 
	 * @return 返回 animationIndexCode
	 */
	public String getAnimationIndexCode() {
		return animationIndexCode;
	}

	/**
	 * 设置 animationIndexCode
	 * 
	 * @param animationIndexCode 要设置给 animationIndexCode 
	 */
	public void setAnimationIndexCode(String animationIndexCode) {
		this.animationIndexCode = animationIndexCode;
	}

	/**
	 * 获取 otherInfo
	 * 
	 * @return 返回 otherInfo
	 */
	public String getOtherInfo() {
		return otherInfo;
	}

	/**
	 * 设置 otherInfo
	 * 
	 * @param otherInfo 要设置给 otherInfo 
	 */
	public void setOtherInfo(String otherInfo) {
		this.otherInfo = otherInfo;
	}

	/**
	 * 获取 suitId
	 * 
	 * @return 返回 suitId
	 */
	public int getSuitId() {
		return suitId;
	}

	/**
	 * 设置 suitId
	 * 
	 * @param suitId 要设置给 suitId 
	 */
	public void setSuitId(int suitId) {
		this.suitId = suitId;
	}

	/**
	 * 获取 takingGuns
	 * 
	 * @return 返回 takingGuns
	 */
	public String getTakingGuns() {
		return takingGuns;
	}

	/**
	 * 设置 takingGuns
	 * 
	 * @param takingGuns 要设置给 takingGuns 
	 */
	public void setTakingGuns(String takingGuns) {
		this.takingGuns = takingGuns;
	}

}
