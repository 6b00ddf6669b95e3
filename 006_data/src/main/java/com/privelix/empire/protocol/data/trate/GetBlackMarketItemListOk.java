/*
 * Reply to GetBlackMarketItemList under code pair (61, 14). It combines seven int counters and a
 * score, an activity-shop switch and title, and a catalogue of goods held as separate arrays. The
 * arrays cover item attributes and per-listing shop data such as price type, price and purchase
 * count. Setters store array references directly, so the caller's array and this message share
 * contents. No member checks that the arrays have equal lengths, and any array that is never set
 * stays null.
 */
package com.privelix.empire.protocol.data.trate;

import com.privelix.protocol.data.AbstractData;

public class GetBlackMarketItemListOk extends AbstractData {
	/**
	 * Scalar counters that default to 0 when the sender leaves them unset.
	 */
	private int gold;
	private int ticket;
	private int courage;
	private int soulStone;
	private int honor;
	private int donate; // 贡献币
	private int feats;
	private int score; // 活动积分
	/**
	 * Defaults to false, and actvitiesShopTitle defaults to null; the two are set independently of
	 * each other.
	 */
	private boolean activitiesShopOpen;
	private String actvitiesShopTitle;
	/**
	 * The item arrays use the same names as in RaidsEndlessDekaronOk, except that this class has
	 * no itemCount or isStronger array.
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
	private int[] combat;
	private int[] itemNum; // 最大数量
	private int[] suitId;
	private int[] useLevel;
	private String[] animationIndexCode;
	private byte[] otherInfo;
	private int[] markeShopId; // 商品id
	/**
	 * An array with one type per listing, unlike the single int markeShopType in the request.
	 */
	private int[] markeShopType; // 商品类型
	private int[] buyTime; // 已购买次数
	private int[] isReset; // 是否重置
	private int[] priceType; // 价格类型
	/**
	 * priceNum and priceNumOri are separate arrays, and no relation between them is enforced here.
	 */
	private int[] priceNum; // 价格数量
	/**
	 * One remark string per listing, unlike the single baseEffectRemark in the purchase replies.
	 */
	private String[] remark;
	private int[] priceNumOri;

	/**
	 * Passes only the code pair to AbstractData, without ack and ret.
	 */
	public GetBlackMarketItemListOk() {
		super((byte) 61, (byte) 14);
	}

	public GetBlackMarketItemListOk(int ack, int ret) {
		super((byte) 61, (byte) 14, ack, ret);
	}

	public int getGold() {
		return gold;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	public int getTicket() {
		return ticket;
	}

	public void setTicket(int ticket) {
		this.ticket = ticket;
	}

	public int getCourage() {
		return courage;
	}

	public void setCourage(int courage) {
		this.courage = courage;
	}

	public int getSoulStone() {
		return soulStone;
	}

	public void setSoulStone(int soulStone) {
		this.soulStone = soulStone;
	}

	public int getHonor() {
		return honor;
	}

	public void setHonor(int honor) {
		this.honor = honor;
	}

	public int getFeats() {
		return feats;
	}

	public void setFeats(int feats) {
		this.feats = feats;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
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

	public byte[] getOtherInfo() {
		return otherInfo;
	}

	public void setOtherInfo(byte[] otherInfo) {
		this.otherInfo = otherInfo;
	}

	public int[] getMarkeShopId() {
		return markeShopId;
	}

	public void setMarkeShopId(int[] markeShopId) {
		this.markeShopId = markeShopId;
	}

	public int[] getMarkeShopType() {
		return markeShopType;
	}

	public void setMarkeShopType(int[] markeShopType) {
		this.markeShopType = markeShopType;
	}

	public int[] getBuyTime() {
		return buyTime;
	}

	public void setBuyTime(int[] buyTime) {
		this.buyTime = buyTime;
	}

	public int[] getIsReset() {
		return isReset;
	}

	public void setIsReset(int[] isReset) {
		this.isReset = isReset;
	}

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

	public String[] getRemark() {
		return remark;
	}

	public void setRemark(String[] remark) {
		this.remark = remark;
	}

	public int getDonate() {
		return donate;
	}

	public void setDonate(int donate) {
		this.donate = donate;
	}

	/**
	 * The accessors keep the field's spelling actvitiesShopTitle, so callers have to use that
	 * exact name.
	 */
	public String getActvitiesShopTitle() {
		return actvitiesShopTitle;
	}

	public void setActvitiesShopTitle(String actvitiesShopTitle) {
		this.actvitiesShopTitle = actvitiesShopTitle;
	}

	public int[] getPriceNumOri() {
		return priceNumOri;
	}

	public void setPriceNumOri(int[] priceNumOri) {
		this.priceNumOri = priceNumOri;
	}

	/**
	 * A boolean getter with a get prefix; it pairs with setActivitiesShopOpen under the name
	 * activitiesShopOpen.
	 */
	public boolean getActivitiesShopOpen() {
		return activitiesShopOpen;
	}

	public void setActivitiesShopOpen(boolean activitiesShopOpen) {
		this.activitiesShopOpen = activitiesShopOpen;
	}

}
