/*
 * Reply to the share-VIP request, with byte pair 67 and 4 after the request's 67 and 3. It carries
 * per-share arrays such as ids, title icons, VIP levels and text, and per-item arrays describing
 * reward items. A parallel "all" set describes the special reward, followed by share counters and
 * a receive flag with its tip. The class only stores values: every setter keeps the reference it
 * is given and every getter returns it unchanged, so arrays are shared with whoever built or reads
 * them.
 */
package com.privelix.empire.protocol.data.activities;

import com.privelix.protocol.data.AbstractData;

/**
 * 
 * 取得分享贵宾活动信息
 */
public class GetShareVipListOk extends AbstractData {
	/**
	 * The per-share arrays start here. Nothing in the class ties their lengths to each other or to
	 * the item arrays below, so code that indexes several of them must check each length.
	 */
	private int[] shareId;//所有ID
	private String[] shareTitleIcon;// 内容下方图片名称
	private int[] shareVipLevel;//可领取贵宾等级
	private String[] shareContent;//每个ID上方文字内容
	private int[] itemSplit;//属性积分
	private int[] itemId;//物品ID
	private String[] itemName;//物品名称
	private String[] itemIcon;//物品的图标
	/**
	 * Type codes are plain ints that the class never checks against the listed values, so any int
	 * passes through.
	 */
	private int[] itemType;//物品类型  0：物品   1：武功   2：元神    3：元宝   4：贵宾 6:武功   7:元神    8:技能
	private int[] itemSubType;//物品小类型 0:药品    1:材料    2:礼包
	private int[] itemQuality;//物品品质
	private int[] itemRank;//装备阶数
	private int[] itemCurrLevel;//物品当前等级
	private int[] itemMaxLevel;//物品最大等级
	
	private int[] combat;//战斗力
	private int[] itemNum;//物品数量
	private int[] suitId;//套装ID
	private int[] useLevel;//装备穿着
	private String[] animationIndexCode;//宠物或坐骑的代码
	/**
	 * This is one flat byte array rather than one entry per item, so whatever per-item layout it
	 * carries is not split up here.
	 */
	private byte[] otherInfo;//其他属性
	
	/**
	 * Remarks, counts and player names are stored as received; no relation between these arrays
	 * and shareId is enforced.
	 */
	private String[] receiveRemark;//可领取备注
	private int[] receiveNum;//可领取次数
	private String[] playerName;//玩家名称
	/**
	 * The special reward has a single id and a single content string, while its item details below
	 * are arrays of any length.
	 */
	private int allShareVipId;//特殊领取奖励
	private String allVipContent;//特殊领取金额
	private int[] allItemId;//特殊领取物品ID
	private String[] allItemName;//特殊领取物品名称
	private String[] allItemIcon;//特殊领取物品的图标
	private int[] allItemType;//特殊领取物品类型  0：物品   1：武功   2：元神    3：元宝   4：贵宾
	private int[] allItemSubType;//特殊领取小类型 0:药品    1:材料    2:礼包
	private int[] allItemQuality;//特殊领取物品品质
	private int[] allItemRank;//特殊领取装备阶数
	private int[] allItemCurrLevel;//特殊领取物品当前等级
	private int[] allItemMaxLevel;//特殊领取物品最大等级
	
	private int[] allCombat;//特殊领取物品战斗力
	private int[] allItemNum;//特殊领取物品数量
	private int[] allSuitId;//特殊领取套装ID
	private int[] allUseLevel;//特殊领取装备穿着
	private String[] allAnimationIndexCode;//特殊领取宠物或坐骑的代码
	/**
	 * Like otherInfo, the special reward's extra attributes are one flat byte array.
	 */
	private byte[] allOtherInfo;//特殊领取其他属性
	/**
	 * Both counters default to 0 and are stored separately, and nothing here relates them. Code
	 * showing progress such as 3 of 5 must handle a total of 0 itself.
	 */
	private int currentVipNum;//当前已分享贵宾人数
	private int totalVipNum;//一共需要分享贵宾人数
	
	/**
	 * This flag defaults to false and receiveTip to null until the sender sets them.
	 */
	private boolean isReceiveItem;// 是否领取物品
	private String receiveTip;// 领取物品提示tip
	
	/**
	 * Passes reqId and protocolVersion through with the fixed byte pair; the no-argument form
	 * below omits both.
	 */
	public GetShareVipListOk(int reqId, int protocolVersion){
		super((byte) 67, (byte) 4, reqId, protocolVersion);
	}

	public GetShareVipListOk(){
		super((byte) 67, (byte) 4);
	}

	public int[] getShareId() {
		return shareId;
	}

	/**
	 * Replaces the reference outright: earlier arrays are not merged, and passing null clears the
	 * field.
	 */
	public void setShareId(int[] shareId) {
		this.shareId = shareId;
	}

	public String[] getShareContent() {
		return shareContent;
	}

	public void setShareContent(String[] shareContent) {
		this.shareContent = shareContent;
	}

	public String[] getItemIcon() {
		return itemIcon;
	}

	public void setItemIcon(String[] itemIcon) {
		this.itemIcon = itemIcon;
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
	 * Returns the stored array itself, not a copy, so writes to it change this reply.
	 */
	public byte[] getOtherInfo() {
		return otherInfo;
	}

	public void setOtherInfo(byte[] otherInfo) {
		this.otherInfo = otherInfo;
	}

	public String[] getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String[] playerName) {
		this.playerName = playerName;
	}

	/**
	 * A single string holding the special reward's content, unlike the per-share shareContent
	 * array.
	 */
	public String getAllVipContent() {
		return allVipContent;
	}

	public void setAllVipContent(String allVipContent) {
		this.allVipContent = allVipContent;
	}

	public int[] getAllItemId() {
		return allItemId;
	}

	public void setAllItemId(int[] allItemId) {
		this.allItemId = allItemId;
	}

	public String[] getAllItemName() {
		return allItemName;
	}

	public void setAllItemName(String[] allItemName) {
		this.allItemName = allItemName;
	}

	public String[] getAllItemIcon() {
		return allItemIcon;
	}

	public void setAllItemIcon(String[] allItemIcon) {
		this.allItemIcon = allItemIcon;
	}

	public int[] getAllItemType() {
		return allItemType;
	}

	public void setAllItemType(int[] allItemType) {
		this.allItemType = allItemType;
	}

	public int[] getAllItemSubType() {
		return allItemSubType;
	}

	public void setAllItemSubType(int[] allItemSubType) {
		this.allItemSubType = allItemSubType;
	}

	public int[] getAllItemQuality() {
		return allItemQuality;
	}

	public void setAllItemQuality(int[] allItemQuality) {
		this.allItemQuality = allItemQuality;
	}

	public int[] getAllItemRank() {
		return allItemRank;
	}

	public void setAllItemRank(int[] allItemRank) {
		this.allItemRank = allItemRank;
	}

	public int[] getAllItemCurrLevel() {
		return allItemCurrLevel;
	}

	public void setAllItemCurrLevel(int[] allItemCurrLevel) {
		this.allItemCurrLevel = allItemCurrLevel;
	}

	public int[] getAllItemMaxLevel() {
		return allItemMaxLevel;
	}

	public void setAllItemMaxLevel(int[] allItemMaxLevel) {
		this.allItemMaxLevel = allItemMaxLevel;
	}

	public int[] getAllCombat() {
		return allCombat;
	}

	public void setAllCombat(int[] allCombat) {
		this.allCombat = allCombat;
	}

	public int[] getAllItemNum() {
		return allItemNum;
	}

	public void setAllItemNum(int[] allItemNum) {
		this.allItemNum = allItemNum;
	}

	public int[] getAllSuitId() {
		return allSuitId;
	}

	public void setAllSuitId(int[] allSuitId) {
		this.allSuitId = allSuitId;
	}

	public int[] getAllUseLevel() {
		return allUseLevel;
	}

	public void setAllUseLevel(int[] allUseLevel) {
		this.allUseLevel = allUseLevel;
	}

	public String[] getAllAnimationIndexCode() {
		return allAnimationIndexCode;
	}

	public void setAllAnimationIndexCode(String[] allAnimationIndexCode) {
		this.allAnimationIndexCode = allAnimationIndexCode;
	}

	public byte[] getAllOtherInfo() {
		return allOtherInfo;
	}

	public void setAllOtherInfo(byte[] allOtherInfo) {
		this.allOtherInfo = allOtherInfo;
	}

	public int getCurrentVipNum() {
		return currentVipNum;
	}

	public void setCurrentVipNum(int currentVipNum) {
		this.currentVipNum = currentVipNum;
	}

	public int getTotalVipNum() {
		return totalVipNum;
	}

	public void setTotalVipNum(int totalVipNum) {
		this.totalVipNum = totalVipNum;
	}

	public int[] getItemSplit() {
		return itemSplit;
	}

	public void setItemSplit(int[] itemSplit) {
		this.itemSplit = itemSplit;
	}

	public String[] getShareTitleIcon() {
		return shareTitleIcon;
	}

	public void setShareTitleIcon(String[] shareTitleIcon) {
		this.shareTitleIcon = shareTitleIcon;
	}

	public int[] getShareVipLevel() {
		return shareVipLevel;
	}

	public void setShareVipLevel(int[] shareVipLevel) {
		this.shareVipLevel = shareVipLevel;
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

	public String[] getReceiveRemark() {
		return receiveRemark;
	}

	public void setReceiveRemark(String[] receiveRemark) {
		this.receiveRemark = receiveRemark;
	}

	public int[] getReceiveNum() {
		return receiveNum;
	}

	public void setReceiveNum(int[] receiveNum) {
		this.receiveNum = receiveNum;
	}

	public int getAllShareVipId() {
		return allShareVipId;
	}

	public void setAllShareVipId(int allShareVipId) {
		this.allShareVipId = allShareVipId;
	}

	/**
	 * There is no isReceiveItem() accessor; reads go through this get-prefixed name.
	 */
	public boolean getIsReceiveItem() {
		return isReceiveItem;
	}

	public void setIsReceiveItem(boolean isReceiveItem) {
		this.isReceiveItem = isReceiveItem;
	}

	public String getReceiveTip() {
		return receiveTip;
	}

	/**
	 * Stores the tip as given, null included.
	 */
	public void setReceiveTip(String receiveTip) {
		this.receiveTip = receiveTip;
	}

}
