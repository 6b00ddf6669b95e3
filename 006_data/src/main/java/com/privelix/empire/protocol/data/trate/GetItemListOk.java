/*
 * Holds the fields of a response that lists items with their display data, prices and sold state,
 * along with the shop's unlock, refresh and activity flags. It does no work beyond storing values.
 * Both constructors pass the byte pair 61 and 8 to AbstractData, and the first also forwards id
 * and sqn. Each per-item attribute is its own array, and entries at the same index describe one
 * item. Scalars such as refreshNum and vipLevelLimit apply to the whole list. No code here checks
 * that the arrays are non-null or of equal length.
 */
package com.privelix.empire.protocol.data.trate;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取物品列表响应
 */

public class GetItemListOk extends AbstractData {

	/**
	 * Forwards id and sqn to AbstractData together with the same fixed byte pair that the
	 * no-argument constructor uses.
	 */
	public GetItemListOk(int id, int sqn) {
		super((byte) 61, (byte) 8, id, sqn);
	}

	/**
	 * Uses AbstractData's two-byte constructor, so id and sqn are not supplied here.
	 */
	public GetItemListOk() {
		super((byte) 61, (byte) 8);
	}

	/**
	 * 解锁消耗
	 */
	private int unlockUseTicket;
	/**
	 * 已解锁数量
	 */
	private int unlockedCount;
	/**
	* 物品id<br>
	*/
	private int[] itemId;
	/**
	* 物品名称<br>
	*/
	private String[] itemName;
	/**
	* 物品图标<br>
	*/
	private String[] itemIcon;
	/**
	* 功能类型(-1 无此功能  包裹中类型)  0-无此功能 1-宝石 2-道具 3-武器 4-衣服 5-戒指 6-项链 7-头盔 8-腰带 9-鞋子 10-碎片<br>
	*/
	private int[] itemType;
	/**
	* 子类型(-1 无此功能)<br>
	*/
	private int[] itemSubType;
	/**
	* 品质(-1 无此功能)<br>
	*/
	private int[] itemQuality;
	/**
	* 阶数<br>
	*/
	private int[] itemRank;
	/**
	* 装备当前等级(-1 无此功能)<br>
	*/
	private int[] itemCurrLevel;
	/**
	* 装备最大等级(-1 无此功能)<br>
	*/
	private int[] itemMaxLevel;
	/**
	* 战斗力<br>
	*/
	private int[] combat;
	/**
	* 物品数量<br>
	*/
	private int[] itemNum;
	/**
	* 套装id<br>
	*/
	private int[] suitId;
	/**
	* 使用等级<br>
	*/
	private int[] useLevel;
	/**
	* 动画索引<br>
	*/
	private String[] animationIndexCode;
	/**
	* 宝石替换属性等数据<br>
	*/
	private byte[] otherInfo;
	/**
	* 价格类型  -1 无此功能<br>
	*/
	private int[] priceType;
	/**
	* 价格<br>
	*/
	private int[] priceNum;
	/**
	* 是否已购买(true:已售完;false:未售完)<br>
	*/
	private boolean[] isSold;
	/**
	* 频繁刷新提示<br>
	*/
	private String tipMessage;
	/**
	* VIP等级条件<br>
	*/
	private int vipLevelLimit;

	/**
	* 当前刷新次数<br>
	*/
	private int refreshNum;
	/**
	* 下次自动刷新时间<br>
	*/
	private String nextRefreshTime;
	
	/**
	 * A plain int with no unit defined in this class. It stays 0 until setRemainTime is called.
	 */
	private int remainTime;

	/**
	 * 原价
	 */
	private int[] priceNumOri;
	
	/**
	* 是否开启活动商店(true:开启)<br>
	*/
	private boolean activitiesShopOpen;
	
	
	
	/**
	 * @return the unlockUseTicket
	 */
	public int getUnlockUseTicket() {
		return unlockUseTicket;
	}

	/**
	 * @param unlockUseTicket the unlockUseTicket to set
	 */
	public void setUnlockUseTicket(int unlockUseTicket) {
		this.unlockUseTicket = unlockUseTicket;
	}

	/**
	 * @return the unlockedCount
	 */
	public int getUnlockedCount() {
		return unlockedCount;
	}

	/**
	 * @param unlockedCount the unlockedCount to set
	 */
	public void setUnlockedCount(int unlockedCount) {
		this.unlockedCount = unlockedCount;
	}

	/**
	 * Returns the stored array itself, not a copy, so writing into it changes this message's
	 * contents.
	 */
	public int[] getItemId() {
		return itemId;
	}

	/**
	 * Stores the caller's array reference. Index i lines up with index i of itemName, priceNum and
	 * the other per-item arrays only if the caller builds them that way, because nothing here
	 * checks lengths.
	 */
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

	public int[] getCombat() {
		return combat;
	}

	public void setCombat(int[] combat) {
		this.combat = combat;
	}

	public int[] getItemNum() {
		return itemNum;
	}

	public void setItemNum(int[] itemNum) {
		this.itemNum = itemNum;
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

	/**
	 * Unlike the per-item fields, this is one flat byte array for the whole list, and this class
	 * defines no layout for it.
	 */
	public byte[] getOtherInfo() {
		return otherInfo;
	}

	public void setOtherInfo(byte[] otherInfo) {
		this.otherInfo = otherInfo;
	}

	/**
	 * Its entries pair by index with priceNum, so the price in priceNum[i] is read in the type
	 * given by priceType[i].
	 */
	public int[] getPriceType() {
		return priceType;
	}

	public void setPriceType(int[] priceType) {
		this.priceType = priceType;
	}

	public int[] getPriceNum() {
		return priceNum;
	}

	public void setPriceNum(int[] priceNum) {
		this.priceNum = priceNum;
	}

	/**
	 * If the caller allocates this array without filling it, every entry is false, since Java
	 * zero-fills boolean arrays.
	 */
	public boolean[] getIsSold() {
		return isSold;
	}

	public void setIsSold(boolean[] isSold) {
		this.isSold = isSold;
	}

	public String getTipMessage() {
		return tipMessage;
	}

	public void setTipMessage(String tipMessage) {
		this.tipMessage = tipMessage;
	}

	/**
	 * A single value for the whole response, not per item; it stays 0 when unset.
	 */
	public int getVipLevelLimit() {
		return vipLevelLimit;
	}

	public void setVipLevelLimit(int vipLevelLimit) {
		this.vipLevelLimit = vipLevelLimit;
	}

	public int getRefreshNum() {
		return refreshNum;
	}

	public void setRefreshNum(int refreshNum) {
		this.refreshNum = refreshNum;
	}

	/**
	 * Kept as a String and never parsed here, so any time format is whatever the sender puts in.
	 */
	public String getNextRefreshTime() {
		return nextRefreshTime;
	}

	public void setNextRefreshTime(String nextRefreshTime) {
		this.nextRefreshTime = nextRefreshTime;
	}

	/**
	 * @return the remainTime
	 */
	public int getRemainTime() {
		return remainTime;
	}

	/**
	 * @param remainTime the remainTime to set
	 */
	public void setRemainTime(int remainTime) {
		this.remainTime = remainTime;
	}

	/**
	 * @return the priceNumOri
	 */
	public int[] getPriceNumOri() {
		// Original prices kept as a separate array from priceNum. No relation between the two,
		// such as equal length or one being lower, is computed or checked here.
		return priceNumOri;
	}

	/**
	 * @param priceNumOri the priceNumOri to set
	 */
	public void setPriceNumOri(int[] priceNumOri) {
		this.priceNumOri = priceNumOri;
	}

	/**
	 * A primitive field, so it reads false until setActivitiesShopOpen(true) is called.
	 */
	public boolean getActivitiesShopOpen() {
		return activitiesShopOpen;
	}

	public void setActivitiesShopOpen(boolean activitiesShopOpen) {
		this.activitiesShopOpen = activitiesShopOpen;
	}



}
