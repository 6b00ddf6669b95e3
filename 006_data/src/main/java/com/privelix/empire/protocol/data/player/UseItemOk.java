package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 使用道具结果
 */
public class UseItemOk extends AbstractData {

	/**
	 * Use-item reply with type pair 21/14. The count is a plain int and stays 0 until set.
	 */
	private int realUseNum;
	/**
	 * Every per-item array below stays null until set. Nothing here checks that their lengths
	 * agree.
	 */
	private int[] itemId;
	private String[] itemName;
	private String[] itemIcon;
	private int[] itemType;
	private int[] itemSubType;
	private int[] itemQuality;
	private int[] itemRank;
	private int[] itemCurrLevel;
	private int[] itemMaxLevel;
	private int[] itemNum;
	private int[] combat;
	private int[] suitId;
	private int[] useLevel;
	private String[] animationIndexCode;
	/**
	 * Raw bytes, stored and returned by reference with no checks.
	 */
	private byte[] otherInfo;
	/**
	 * The message and the value are set separately, so either can be left at its default: null for
	 * the String, 0 for the int.
	 */
	private String effectMsg;
	private int effectValue;
	
	public UseItemOk(int messageId, int packageId) {
		
		// Both constructors must pass 21/14 so that a message built either way has the same type.
		super((byte) 21, (byte) 14, messageId, packageId);
	}
	
	public UseItemOk() {
		
		super((byte) 21, (byte) 14);
	}

	/**
	 * @return the realUseNum
	 */
	public int getRealUseNum() {
		return realUseNum;
	}

	/**
	 * @param realUseNum the realUseNum to set
	 */
	public void setRealUseNum(int realUseNum) {
		this.realUseNum = realUseNum;
	}

	/**
	 * @return the itemId
	 */
	public int[] getItemId() {
		// Returns the stored array itself. The array setters in this class keep the caller's
		// reference, so edits on either side are shared.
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
	 * @return the itemNum
	 */
	public int[] getItemNum() {
		return itemNum;
	}

	/**
	 * @param itemNum the itemNum to set
	 */
	public void setItemNum(int[] itemNum) {
		this.itemNum = itemNum;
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
		this.otherInfo = otherInfo;
	}

	/**
	 * @return the effectMsg
	 */
	public String getEffectMsg() {
		return effectMsg;
	}

	/**
	 * @param effectMsg the effectMsg to set
	 */
	public void setEffectMsg(String effectMsg) {
		this.effectMsg = effectMsg;
	}

	/**
	 * @return the effectValue
	 */
	public int getEffectValue() {
		return effectValue;
	}

	/**
	 * @param effectValue the effectValue to set
	 */
	public void setEffectValue(int effectValue) {
		this.effectValue = effectValue;
	}

	
	
	
}
