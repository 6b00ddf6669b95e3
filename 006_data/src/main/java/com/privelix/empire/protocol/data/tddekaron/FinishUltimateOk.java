/*
 * Carries the result of a finished Ultimate stage under the pair (66, 24). It holds stamina and
 * its timer, level and experience figures, gold and exp rewards, achievement flags with their
 * text, a block of per-item arrays for drawn items, inheritable-talent flags, a VIP exp bonus, and
 * a mobility buff with its duration. Every method other than the constructors stores or returns
 * one field with no checks or copies, so any array set here is shared with the caller.
 */
package com.privelix.empire.protocol.data.tddekaron;

import com.privelix.protocol.data.AbstractData;

public class FinishUltimateOk extends AbstractData {

	/**
	 * Unset int fields read 0, which for mobility matches its "none" value; unset Strings and
	 * arrays read null.
	 */
	private int vigour;									// 现有体力
	private int vigourTime;							// 体力增加时间
	private int playerLevel;							// 该阶主角等级
	private int goldBonus;							// 金币奖励
	private int expBonus;							// 经验奖励
	/**
	 * curExp, upgradeExp and nextUpgradeExp are stored as given, and no relation between them is
	 * enforced, such as curExp staying below upgradeExp.
	 */
	private int curExp;									// 当前经验
	private int upgradeExp;							// 升级所需经验
	private int nextUpgradeExp;						// 下一级升级所需经验
	
	/**
	 * finishStatus and finishContent are separate arrays with no shared length check. A reader
	 * that pairs them needs matching positions; for example, two achievements take two flags and
	 * two texts.
	 */
	private boolean[] finishStatus;					// 获得成就状态
	private String[] finishContent;					// 成就描述
	
	/**
	 * The item data from itemId to animationIndexCode is split across fourteen arrays, none of
	 * which are sized or checked here, and each stays null until its own setter is called.
	 */
	private int[] itemId;							// 抽到的道具编号
	private String[] itemName;						// 抽到的道具名称
	private String[] itemIcon;						// 抽到的道具icon
	private int[] itemType;							// 道具类型，对应ItemModel的type
	private int[] itemSubType;						// 道具子类型，对应ItemModel的subType
	private int[] itemNum;							// 道具数量，英雄卡时为合成后所得英雄星级，其它为道具数量
	/**
	 * Named itemQualityRank and itemQualityType here, while BeginDodgeDekaronOk uses itemRank and
	 * itemQuality for fields with the same descriptions. Copying between the two classes must map
	 * these names by hand.
	 */
	private int[] itemQualityRank;					// 道具品阶
	private int[] itemQualityType;					// 道具品质
	private int[] itemCurrLevel;					// 道具等级
	private int[] itemMaxLevel;						// 道具最大等级
	private int[] itemCombat;						// 道具总战力，英雄卡则为英雄卡仓库显示的装备总战力
	private int[] suitId;							// 套装ID，非英雄，则为-1
	private int[] useLevel;							// 穿戴等级(升级、升星资源端已配置好)
	private String[] animationIndexCode;			// 动画索引码（子弹、抛射物等使用）
	private byte[] otherInfo;						// 发送其它散装协议数据时需要的字节数组
	
	/**
	 * No check in this class ties the length of this array to the item arrays.
	 */
	private boolean[] isStronger;					// 是否称霸天赋 true-可继承,false-不可继承
	
	/**
	 * The bonus amount and its text are set separately, and nothing keeps the text in step with
	 * the number.
	 */
	private int expVipAdd;				// 经验VIP加成
	private String expVipText;			// 经验VIP加成提示文本
	
	private int mobility;				// 疾步，0表示未有
	/**
	 * Expiry is signalled only by a negative value. An unset field reads 0, which is not negative,
	 * so 0 alone does not mark the buff as expired.
	 */
	private int mobilityTime;			// 疾步持续时长，单位：秒，<0表示已失效
	
	/**
	 * Passes the same (66, 24) pair as the no-argument constructor and adds sequence and version,
	 * so change both constructors if the pair changes.
	 */
	public FinishUltimateOk(int sequence, int version) {
		super((byte) 66, (byte) 24, sequence, version);
	}

	public FinishUltimateOk() {
		super((byte) 66, (byte) 24);
	}

	public int getVigour() {
		return vigour;
	}

	public void setVigour(int vigour) {
		this.vigour = vigour;
	}

	public int getVigourTime() {
		return vigourTime;
	}

	public void setVigourTime(int vigourTime) {
		this.vigourTime = vigourTime;
	}

	public int getPlayerLevel() {
		return playerLevel;
	}

	public void setPlayerLevel(int playerLevel) {
		this.playerLevel = playerLevel;
	}

	public int getGoldBonus() {
		return goldBonus;
	}

	public void setGoldBonus(int goldBonus) {
		this.goldBonus = goldBonus;
	}

	public int getExpBonus() {
		return expBonus;
	}

	public void setExpBonus(int expBonus) {
		this.expBonus = expBonus;
	}

	public int getCurExp() {
		return curExp;
	}

	public void setCurExp(int curExp) {
		this.curExp = curExp;
	}

	public int getUpgradeExp() {
		return upgradeExp;
	}

	public void setUpgradeExp(int upgradeExp) {
		this.upgradeExp = upgradeExp;
	}
	
	public int getNextUpgradeExp() {
		return nextUpgradeExp;
	}

	public void setNextUpgradeExp(int nextUpgradeExp) {
		this.nextUpgradeExp = nextUpgradeExp;
	}

	public boolean[] getFinishStatus() {
		return finishStatus;
	}

	public void setFinishStatus(boolean[] finishStatus) {
		this.finishStatus = finishStatus;
	}

	public String[] getFinishContent() {
		return finishContent;
	}

	public void setFinishContent(String[] finishContent) {
		this.finishContent = finishContent;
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

	public int[] getItemQualityRank() {
		return itemQualityRank;
	}

	public void setItemQualityRank(int[] itemQualityRank) {
		this.itemQualityRank = itemQualityRank;
	}

	public int[] getItemQualityType() {
		return itemQualityType;
	}

	public void setItemQualityType(int[] itemQualityType) {
		this.itemQualityType = itemQualityType;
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

	/**
	 * Keeps the get- prefix because the JavaBeans is- form applies only to a primitive boolean,
	 * not to a boolean array.
	 */
	public boolean[] getIsStronger() {
		return isStronger;
	}

	public void setIsStronger(boolean[] isStronger) {
		this.isStronger = isStronger;
	}

	public int getExpVipAdd() {
		return expVipAdd;
	}

	public void setExpVipAdd(int expVipAdd) {
		this.expVipAdd = expVipAdd;
	}

	public String getExpVipText() {
		return expVipText;
	}

	public void setExpVipText(String expVipText) {
		this.expVipText = expVipText;
	}

	public int getMobility() {
		return mobility;
	}

	public void setMobility(int mobility) {
		this.mobility = mobility;
	}

	public int getMobilityTime() {
		return mobilityTime;
	}

	public void setMobilityTime(int mobilityTime) {
		this.mobilityTime = mobilityTime;
	}
	
}
