/*
 * Holds the reply built with the byte pair 63 and 32, and has three parts. The first is reset data
 * (a count and a tip), the second is one item described by scalar fields from itemId to
 * itemNeedNum, and the third is a list of points described by nine arrays, followed by four ints
 * on progress and raid volume. The class only stores and returns values, every array setter keeps
 * the caller's reference, and unset fields hold 0, false or null.
 */
package com.privelix.empire.protocol.data.points;

import com.privelix.protocol.data.AbstractData;

/**
 * <p>
 * Description: 请求生化挑战关卡列表返回
 * </p>
 */
public class GetBiochemistryListOk extends AbstractData {
	// 重置次数
	private int resetCount;
	// 重置提示
	private String resetTip;
	// 物品编号
	private int itemId;
	// 物品名称
	private String itemName;
	// 物品Icon
	private String itemIcon;
	// 物品基本类型
	private int itemType;
	// 物品子类型
	private int itemSubType;
	// 物品品质
	private int itemQuality;
	// 物品阶数
	private int itemRank;
	// 物品当前等级
	private int itemCurrLevel;
	// 物品等级上限
	private int itemMaxLevel;
	// 战斗力
	private int combat;
	// 套装编号
	private int suitId;
	// 使用等级
	private int useLevel;
	// 使用角色动画
	private String animationIndexCode;
	// 其他信息
	private String otherInfo;
	// 拥有数量
	private int itemCurrNum;
	// 需要数量
	private int itemNeedNum;
	// 对应生化挑战序号数组
	private int[] pointsNum;
	// 对应生化挑战关卡编号数组
	private int[] pointsId;
	// 生化挑战关卡名称数组
	private String[] pointsName;
	// 生化挑战关卡Icon数组
	private String[] pointsIcon;
	// 对应生化挑战耐久数组
	private int[] pointsResistance;
	// 对应生化挑战，怪物等级
	private int[] pointsBossLevel;
	// 关卡数组 true已通过 false未通过
	private boolean[] pointsIsPass;
	// 对应关卡奖励领取情况数组 false：未领取，true：已领取
	private boolean[] pointsIsReceive;
	// 对应关卡奖励类型数组
	private int[] pointsRewardType;
	// 当前完成最大生化挑战关卡序号
	private int maxPointsNum;
	// 扫荡暂停关卡序号
	private int skipPointsNum;
	// 剩余扫荡卷数
	private int raidsVolume;
	// 需要扫荡卷数
	private int needRaidsVolume;

	/**
	 * The superclass call is split over two lines but passes the same four arguments as the other
	 * reply types.
	 */
	public GetBiochemistryListOk(int sessionId, int requestId) {
		super((byte) 63, (byte) 32, sessionId,
				requestId);
	}

	/**
	 * This form takes no session or request ids; the byte pair stays 63 and 32.
	 */
	public GetBiochemistryListOk() {
		super((byte) 63, (byte) 32);
	}

	/**
	 * Returns 0 when never set, which a reader cannot tell apart from a real count of zero.
	 */
	public int getResetCount() {
		return resetCount;
	}

	public void setResetCount(int resetCount) {
		this.resetCount = resetCount;
	}

	/**
	 * Returns null until set, since no empty-string default is applied.
	 */
	public String getResetTip() {
		return resetTip;
	}

	public void setResetTip(String resetTip) {
		this.resetTip = resetTip;
	}

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getItemIcon() {
		return itemIcon;
	}

	public void setItemIcon(String itemIcon) {
		this.itemIcon = itemIcon;
	}

	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public int getItemSubType() {
		return itemSubType;
	}

	public void setItemSubType(int itemSubType) {
		this.itemSubType = itemSubType;
	}

	public int getItemQuality() {
		return itemQuality;
	}

	public void setItemQuality(int itemQuality) {
		this.itemQuality = itemQuality;
	}

	public int getItemRank() {
		return itemRank;
	}

	public void setItemRank(int itemRank) {
		this.itemRank = itemRank;
	}

	public int getItemCurrLevel() {
		return itemCurrLevel;
	}

	public void setItemCurrLevel(int itemCurrLevel) {
		this.itemCurrLevel = itemCurrLevel;
	}

	public int getItemMaxLevel() {
		return itemMaxLevel;
	}

	public void setItemMaxLevel(int itemMaxLevel) {
		this.itemMaxLevel = itemMaxLevel;
	}

	public int getCombat() {
		return combat;
	}

	public void setCombat(int combat) {
		this.combat = combat;
	}

	public int getSuitId() {
		return suitId;
	}

	public void setSuitId(int suitId) {
		this.suitId = suitId;
	}

	public int getUseLevel() {
		return useLevel;
	}

	public void setUseLevel(int useLevel) {
		this.useLevel = useLevel;
	}

	public String getAnimationIndexCode() {
		return animationIndexCode;
	}

	public void setAnimationIndexCode(String animationIndexCode) {
		this.animationIndexCode = animationIndexCode;
	}

	public String getOtherInfo() {
		return otherInfo;
	}

	public void setOtherInfo(String otherInfo) {
		this.otherInfo = otherInfo;
	}

	public int getItemCurrNum() {
		return itemCurrNum;
	}

	public void setItemCurrNum(int itemCurrNum) {
		this.itemCurrNum = itemCurrNum;
	}

	/**
	 * This class derives nothing from the owned and needed counts. For example, owning 3 with 5
	 * needed stores no shortfall of 2, so any difference is worked out outside this class.
	 */
	public int getItemNeedNum() {
		return itemNeedNum;
	}

	public void setItemNeedNum(int itemNeedNum) {
		this.itemNeedNum = itemNeedNum;
	}

	/**
	 * Returns the stored array itself, so writing through the returned reference changes this
	 * message.
	 */
	public int[] getPointsNum() {
		return pointsNum;
	}

	public void setPointsNum(int[] pointsNum) {
		this.pointsNum = pointsNum;
	}

	/**
	 * The nine points arrays, from pointsNum to pointsRewardType, are set one by one, and nothing
	 * here checks that they share a length.
	 */
	public int[] getPointsId() {
		return pointsId;
	}

	public void setPointsId(int[] pointsId) {
		this.pointsId = pointsId;
	}

	public String[] getPointsName() {
		return pointsName;
	}

	public void setPointsName(String[] pointsName) {
		this.pointsName = pointsName;
	}

	public String[] getPointsIcon() {
		return pointsIcon;
	}

	public void setPointsIcon(String[] pointsIcon) {
		this.pointsIcon = pointsIcon;
	}

	/**
	 * This getter sits apart from its setter, which comes after the boss-level pair; the order of
	 * the accessors has no effect on behaviour.
	 */
	public int[] getPointsResistance() {
		return pointsResistance;
	}

	public int[] getPointsBossLevel() {
		return pointsBossLevel;
	}

	public void setPointsBossLevel(int[] pointsBossLevel) {
		this.pointsBossLevel = pointsBossLevel;
	}

	public void setPointsResistance(int[] pointsResistance) {
		this.pointsResistance = pointsResistance;
	}

	/**
	 * Returns null until set, so a reader indexing it has to handle a null array as well as one
	 * shorter than pointsId.
	 */
	public boolean[] getPointsIsPass() {
		return pointsIsPass;
	}

	public void setPointsIsPass(boolean[] pointsIsPass) {
		this.pointsIsPass = pointsIsPass;
	}

	/**
	 * A boolean array allocated by the sender starts with every slot false, which reads as not
	 * received under the field's stated meaning.
	 */
	public boolean[] getPointsIsReceive() {
		return pointsIsReceive;
	}

	public void setPointsIsReceive(boolean[] pointsIsReceive) {
		this.pointsIsReceive = pointsIsReceive;
	}

	public int[] getPointsRewardType() {
		return pointsRewardType;
	}

	public void setPointsRewardType(int[] pointsRewardType) {
		this.pointsRewardType = pointsRewardType;
	}

	/**
	 * This is an int sequence number of the same kind as the entries of pointsNum, but the class
	 * does not check that it appears in that array.
	 */
	public int getMaxPointsNum() {
		return maxPointsNum;
	}

	public void setMaxPointsNum(int maxPointsNum) {
		this.maxPointsNum = maxPointsNum;
	}

	/**
	 * skipPointsNum is stored independently of maxPointsNum; no ordering between the two is
	 * enforced.
	 */
	public int getSkipPointsNum() {
		return skipPointsNum;
	}

	public void setSkipPointsNum(int skipPointsNum) {
		this.skipPointsNum = skipPointsNum;
	}

	public int getRaidsVolume() {
		return raidsVolume;
	}

	public void setRaidsVolume(int raidsVolume) {
		this.raidsVolume = raidsVolume;
	}

	/**
	 * The remaining and needed raid volume are stored side by side. Whether, say, 2 remaining
	 * covers 3 needed is not decided in this class.
	 */
	public int getNeedRaidsVolume() {
		return needRaidsVolume;
	}

	public void setNeedRaidsVolume(int needRaidsVolume) {
		this.needRaidsVolume = needRaidsVolume;
	}
}
