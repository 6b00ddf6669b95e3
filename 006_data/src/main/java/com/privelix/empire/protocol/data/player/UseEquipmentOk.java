package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 玩家穿戴装备结果
 */
public class UseEquipmentOk extends AbstractData {

	/**
	 * The player totals below are plain ints and stay 0 until set, so an unset total looks the
	 * same as a real zero.
	 */
	private int playerAttack;
	private int playerDefense;
	private int playerHp;
	private int playerCrit;
	private int playerAccurate;
	private int playerCombat;
	/**
	 * Every array and String field here stays null until its setter runs.
	 */
	private String[] playerAnimationIndexCode;
	private String[] playerSpecialAttribute;
	private String fullSuitRankIcon;
	/**套装信息提示*/
	private String suitTip;
	
	private String inheritTip;
	private int inheritStatus;
	
	
	/**
	 * From here on, the arrays hold per-item values. The class does not check their lengths
	 * against each other; whoever fills them must keep them matched.
	 */
	private int[] playerItemId;
	private int[] itemId;
	private String[] itemName;
	private String[] itemIcon;
	private int[] itemType;
	private int[] itemSubType;
	private int[] itemQuality;
	private int[] itemRank;
	private int[] itemCurrLevel;
	private int[] itemMaxLevel;
	private int[] itemComposeCount;
	private int[] combat;
	private int[] days;
	private int[] count;
	
	private int[] maxRank;
	/**
	 * The boolean arrays default to null, not to an array of false values, until they are set.
	 */
	private boolean[] isUpQuality;
	private boolean[] isGilding;
	private boolean[] isAdvanced;
	
	private int[] useLevel;
	private String[] animationIndexCode;
	private int[] suitId;
	/**
	 * Held as raw bytes, with no length or content check here.
	 */
	private byte[] otherInfo;
	
	private String takingGuns;
	
	/**
	 * Equip reply with type pair 21/10. Both constructors must keep the same pair, matching the
	 * request's 21/9.
	 */
	public UseEquipmentOk(int messageId, int packageId) {
		
		super((byte) 21, (byte) 10, messageId, packageId);
	}
	
	public UseEquipmentOk() {
		
		super((byte) 21, (byte) 10);
	}

	/**
	 * @return the playerAttack
	 */
	public int getPlayerAttack() {
		return playerAttack;
	}

	/**
	 * @param playerAttack the playerAttack to set
	 */
	public void setPlayerAttack(int playerAttack) {
		this.playerAttack = playerAttack;
	}

	/**
	 * @return the playerDefense
	 */
	public int getPlayerDefense() {
		return playerDefense;
	}

	/**
	 * @param playerDefense the playerDefense to set
	 */
	public void setPlayerDefense(int playerDefense) {
		this.playerDefense = playerDefense;
	}

	/**
	 * @return the playerHp
	 */
	public int getPlayerHp() {
		return playerHp;
	}

	/**
	 * @param playerHp the playerHp to set
	 */
	public void setPlayerHp(int playerHp) {
		this.playerHp = playerHp;
	}

	/**
	 * @return the playerCrit
	 */
	public int getPlayerCrit() {
		return playerCrit;
	}

	/**
	 * @param playerCrit the playerCrit to set
	 */
	public void setPlayerCrit(int playerCrit) {
		this.playerCrit = playerCrit;
	}

	/**
	 * @return the playerAccurate
	 */
	public int getPlayerAccurate() {
		return playerAccurate;
	}

	/**
	 * @param playerAccurate the playerAccurate to set
	 */
	public void setPlayerAccurate(int playerAccurate) {
		this.playerAccurate = playerAccurate;
	}

	/**
	 * @return the playerCombat
	 */
	public int getPlayerCombat() {
		return playerCombat;
	}

	/**
	 * @param playerCombat the playerCombat to set
	 */
	public void setPlayerCombat(int playerCombat) {
		this.playerCombat = playerCombat;
	}

	/**
	 * @return the playerAnimationIndexCode
	 */
	public String[] getPlayerAnimationIndexCode() {
		return playerAnimationIndexCode;
	}

	/**
	 * @param playerAnimationIndexCode the playerAnimationIndexCode to set
	 */
	public void setPlayerAnimationIndexCode(String[] playerAnimationIndexCode) {
		this.playerAnimationIndexCode = playerAnimationIndexCode;
	}

	/**
	 * @return the fullSuitRankIcon
	 */
	public String getFullSuitRankIcon() {
		return fullSuitRankIcon;
	}

	/**
	 * @param fullSuitRankIcon the fullSuitRankIcon to set
	 */
	public void setFullSuitRankIcon(String fullSuitRankIcon) {
		this.fullSuitRankIcon = fullSuitRankIcon;
	}

	/**
	 * @return the playerSpecialAttribute
	 */
	public String[] getPlayerSpecialAttribute() {
		return playerSpecialAttribute;
	}

	/**
	 * @param playerSpecialAttribute the playerSpecialAttribute to set
	 */
	public void setPlayerSpecialAttribute(String[] playerSpecialAttribute) {
		this.playerSpecialAttribute = playerSpecialAttribute;
	}

	/**
	 * @return the suitTip
	 */
	public String getSuitTip() {
		return suitTip;
	}

	/**
	 * @param suitTip the suitTip to set
	 */
	public void setSuitTip(String suitTip) {
		this.suitTip = suitTip;
	}

	/**
	 * @return the inheritTip
	 */
	public String getInheritTip() {
		return inheritTip;
	}

	/**
	 * @param inheritTip the inheritTip to set
	 */
	public void setInheritTip(String inheritTip) {
		this.inheritTip = inheritTip;
	}

	/**
	 * @return the inheritStatus
	 */
	public int getInheritStatus() {
		return inheritStatus;
	}

	/**
	 * @param inheritStatus the inheritStatus to set
	 */
	public void setInheritStatus(int inheritStatus) {
		this.inheritStatus = inheritStatus;
	}

	/**
	 * @return the playerItemId
	 */
	public int[] getPlayerItemId() {
		// Returns the stored array itself. Writing into it changes what this message holds.
		return playerItemId;
	}

	/**
	 * @param playerItemId the playerItemId to set
	 */
	public void setPlayerItemId(int[] playerItemId) {
		// Stores the given reference without copying it. The same holds for every array setter in
		// this class.
		this.playerItemId = playerItemId;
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
	 * @return the itemComposeCount
	 */
	public int[] getItemComposeCount() {
		return itemComposeCount;
	}

	/**
	 * @param itemComposeCount the itemComposeCount to set
	 */
	public void setItemComposeCount(int[] itemComposeCount) {
		this.itemComposeCount = itemComposeCount;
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
	 * Returns the live array, like every other array getter here. It is null until setDays runs.
	 */
	public int[] getDays() {
		return days;
	}

	public void setDays(int[] days) {
		this.days = days;
	}

	/**
	 * Returns the live array, which is null until setCount runs.
	 */
	public int[] getCount() {
		return count;
	}

	public void setCount(int[] count) {
		this.count = count;
	}

	/**
	 * @return the maxRank
	 */
	public int[] getMaxRank() {
		return maxRank;
	}
	
	/**
	 * @param maxRank the maxRank to set
	 */
	public void setMaxRank(int[] maxRank) {
		this.maxRank = maxRank;
	}

	/**
	 * @return the isUpQuality
	 */
	public boolean[] getIsUpQuality() {
		return isUpQuality;
	}

	/**
	 * @param isUpQuality the isUpQuality to set
	 */
	public void setIsUpQuality(boolean[] isUpQuality) {
		this.isUpQuality = isUpQuality;
	}

	/**
	 * @return the isGilding
	 */
	public boolean[] getIsGilding() {
		return isGilding;
	}

	/**
	 * @param isGilding the isGilding to set
	 */
	public void setIsGilding(boolean[] isGilding) {
		this.isGilding = isGilding;
	}

	/**
	 * @return the isAdvanced
	 */
	public boolean[] getIsAdvanced() {
		return isAdvanced;
	}

	/**
	 * @param isAdvanced the isAdvanced to set
	 */
	public void setIsAdvanced(boolean[] isAdvanced) {
		this.isAdvanced = isAdvanced;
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
	 * @return the otherInfo
	 */
	public byte[] getOtherInfo() {
		// Returns the stored byte array itself, not a copy.
		return otherInfo;
	}

	/**
	 * @param otherInfo the otherInfo to set
	 */
	public void setOtherInfo(byte[] otherInfo) {
		// Keeps the caller's byte array. Changes the caller makes to it afterwards show up in this
		// message.
		this.otherInfo = otherInfo;
	}

	/**
	 * @return the takingGuns
	 */
	public String getTakingGuns() {
		return takingGuns;
	}

	/**
	 * @param takingGuns the takingGuns to set
	 */
	public void setTakingGuns(String takingGuns) {
		this.takingGuns = takingGuns;
	}

	
	
	
}
