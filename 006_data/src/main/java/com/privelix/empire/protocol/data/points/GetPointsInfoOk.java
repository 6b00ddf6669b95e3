package com.privelix.empire.protocol.data.points;

import com.privelix.protocol.data.AbstractData;

/**
 * Carries the details of one points entry back to the caller. The item arrays are held side by
 * side. Each setter stores the caller's array reference as given, without copying it.
 */
public class GetPointsInfoOk extends AbstractData {

	private boolean isClearance;
	private int star;
	private int consume;
	private String maybeDropRemark;
	/**
	 * The item arrays below are set independently, and nothing here checks that their lengths
	 * match. Whoever fills them has to keep them aligned.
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
	private int[] suitId;
	private int[] useLevel;
	private String[] animationIndexCode;
	/**
	 * Kept as raw bytes. This class never reads or checks its contents.
	 */
	private byte[] otherInfo;

	private String monsterData;
	private String remark;
	private String story;
	private String name;
	private String icon;
	private String updateTime;
	private boolean hasData;
	private int route;
	private String coordinate;
	private String monsterIcon;
	private String monsterRemark;
	private int pointsType;
	private int chapterId;
	private boolean isStarReceive;
	private int needLevel;

	private int needTaskId;
	private String taskName;
	private boolean[] finishStatus;
	private String[] finishContent;
	/**
	 * Defaults to 0 until set, like every int field here.
	 */
	private int raidsVolume; // 扫荡卷的数量
	private boolean chapterIsReceive; // 章节是否领取
	private int chapterHasStar; // 章节已拥有的星数
	// 建议战力
	private int suggestCombat; // 建议战力
	// 建议星数
	private int suggestCombatStar; // 建议星级
	// 挑战次数
	private int restTimes; // 副本今日已挑战次数
	private int maxTimes; // 副本今日最大可挑战次数

	/**
	 * This form takes the flow and message ids. The other constructor leaves them to AbstractData.
	 */
	public GetPointsInfoOk(int flowId, int messageId) {
		// The code pair 63/6 must stay distinct from the second codes used by the other classes in
		// this package.
		super((byte) 63, (byte) 6, flowId, messageId);
	}

	public GetPointsInfoOk() {
		super((byte) 63, (byte) 6);
	}

	/**
	 * @return the isClearance
	 */
	public boolean getIsClearance() {
		return isClearance;
	}

	/**
	 * @param isClearance
	 *            the isClearance to set
	 */
	public void setIsClearance(boolean isClearance) {
		this.isClearance = isClearance;
	}

	/**
	 * @return the star
	 */
	public int getStar() {
		return star;
	}

	/**
	 * @param star
	 *            the star to set
	 */
	public void setStar(int star) {
		this.star = star;
	}

	/**
	 * @return the maybeDropRemark
	 */
	public String getMaybeDropRemark() {
		return maybeDropRemark;
	}

	/**
	 * @param maybeDropRemark
	 *            the maybeDropRemark to set
	 */
	public void setMaybeDropRemark(String maybeDropRemark) {
		this.maybeDropRemark = maybeDropRemark;
	}

	/**
	 * @return the consume
	 */
	public int getConsume() {
		return consume;
	}

	/**
	 * @param consume
	 *            the consume to set
	 */
	public void setConsume(int consume) {
		this.consume = consume;
	}

	/**
	 * @return the itemId
	 */
	public int[] getItemId() {
		return itemId;
	}

	/**
	 * @param itemId
	 *            the itemId to set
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
	 * @param itemName
	 *            the itemName to set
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
	 * @param itemIcon
	 *            the itemIcon to set
	 */
	public void setItemIcon(String[] itemIcon) {
		this.itemIcon = itemIcon;
	}

	/**
	 * @return the monsterData
	 */
	public String getMonsterData() {
		return monsterData;
	}

	/**
	 * @param monsterData
	 *            the monsterData to set
	 */
	public void setMonsterData(String monsterData) {
		this.monsterData = monsterData;
	}

	/**
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * @param remark
	 *            the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * @return the story
	 */
	public String getStory() {
		return story;
	}

	/**
	 * @param story
	 *            the story to set
	 */
	public void setStory(String story) {
		this.story = story;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the icon
	 */
	public String getIcon() {
		return icon;
	}

	/**
	 * @param icon
	 *            the icon to set
	 */
	public void setIcon(String icon) {
		this.icon = icon;
	}

	/**
	 * @return the updateTime
	 */
	public String getUpdateTime() {
		return updateTime;
	}

	/**
	 * @param updateTime
	 *            the updateTime to set
	 */
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * @return the hasData
	 */
	public boolean getHasData() {
		return hasData;
	}

	/**
	 * @param hasData
	 *            the hasData to set
	 */
	public void setHasData(boolean hasData) {
		this.hasData = hasData;
	}

	/**
	 * @return the route
	 */
	public int getRoute() {
		return route;
	}

	/**
	 * @param route
	 *            the route to set
	 */
	public void setRoute(int route) {
		this.route = route;
	}

	/**
	 * @return the coordinate
	 */
	public String getCoordinate() {
		return coordinate;
	}

	/**
	 * @param coordinate
	 *            the coordinate to set
	 */
	public void setCoordinate(String coordinate) {
		this.coordinate = coordinate;
	}

	/**
	 * @return the pointsType
	 */
	public int getPointsType() {
		return pointsType;
	}

	/**
	 * @param pointsType
	 *            the pointsType to set
	 */
	public void setPointsType(int pointsType) {
		this.pointsType = pointsType;
	}

	/**
	 * @param chapterId
	 *            the chapterId to set
	 */
	public void setChapterId(int chapterId) {
		this.chapterId = chapterId;
	}

	/**
	 * @return the chapterId
	 */
	public int getChapterId() {
		return chapterId;
	}

	/**
	 * @return the itemType
	 */
	public int[] getItemType() {
		return itemType;
	}

	/**
	 * @param itemType
	 *            the itemType to set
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
	 * @param itemSubType
	 *            the itemSubType to set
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
	 * @param itemQuality
	 *            the itemQuality to set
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
	 * @param itemRank
	 *            the itemRank to set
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
	 * @param itemCurrLevel
	 *            the itemCurrLevel to set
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
	 * @param itemMaxLevel
	 *            the itemMaxLevel to set
	 */
	public void setItemMaxLevel(int[] itemMaxLevel) {
		this.itemMaxLevel = itemMaxLevel;
	}

	/**
	 * @return the combat
	 */
	public int[] getCombat() {
		return combat;
	}

	/**
	 * @param combat
	 *            the combat to set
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
	 * @param suitId
	 *            the suitId to set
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
	 * @param useLevel
	 *            the useLevel to set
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
	 * @param animationIndexCode
	 *            the animationIndexCode to set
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
	 * @param otherInfo
	 *            the otherInfo to set
	 */
	public void setOtherInfo(byte[] otherInfo) {
		this.otherInfo = otherInfo;
	}

	/**
	 * @return the monsterIcon
	 */
	public String getMonsterIcon() {
		return monsterIcon;
	}

	/**
	 * @param monsterIcon
	 *            the monsterIcon to set
	 */
	public void setMonsterIcon(String monsterIcon) {
		this.monsterIcon = monsterIcon;
	}

	/**
	 * @return the isStarReceive
	 */
	public boolean getIsStarReceive() {
		return isStarReceive;
	}

	/**
	 * @param isStarReceive
	 *            the isStarReceive to set
	 */
	public void setIsStarReceive(boolean isStarReceive) {
		this.isStarReceive = isStarReceive;
	}

	/**
	 * @return the monsterRemark
	 */
	public String getMonsterRemark() {
		return monsterRemark;
	}

	/**
	 * @param monsterRemark
	 *            the monsterRemark to set
	 */
	public void setMonsterRemark(String monsterRemark) {
		this.monsterRemark = monsterRemark;
	}

	/**
	 * @return the needLevel
	 */
	public int getNeedLevel() {
		return needLevel;
	}

	/**
	 * @param needLevel
	 *            the needLevel to set
	 */
	public void setNeedLevel(int needLevel) {
		this.needLevel = needLevel;
	}

	/**
	 * @return the needTaskId
	 */
	public int getNeedTaskId() {
		return needTaskId;
	}

	/**
	 * @param needTaskId
	 *            the needTaskId to set
	 */
	public void setNeedTaskId(int needTaskId) {
		this.needTaskId = needTaskId;
	}

	/**
	 * @return the taskName
	 */
	public String getTaskName() {
		return taskName;
	}

	/**
	 * @param taskName
	 *            the taskName to set
	 */
	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	/**
	 * @return the finishStatus
	 */
	public boolean[] getFinishStatus() {
		return finishStatus;
	}

	/**
	 * @param finishStatus
	 *            the finishStatus to set
	 */
	public void setFinishStatus(boolean[] finishStatus) {
		this.finishStatus = finishStatus;
	}

	/**
	 * @return the finishContent
	 */
	public String[] getFinishContent() {
		return finishContent;
	}

	/**
	 * @param finishContent
	 *            the finishContent to set
	 */
	public void setFinishContent(String[] finishContent) {
		this.finishContent = finishContent;
	}

	public int getRaidsVolume() {
		return raidsVolume;
	}

	public void setRaidsVolume(int raidsVolume) {
		this.raidsVolume = raidsVolume;
	}

	/**
	 * Unlike the older boolean getters in this class, this one uses the "is" prefix. Keep the name
	 * if anything binds to it.
	 */
	public boolean isChapterIsReceive() {
		return chapterIsReceive;
	}

	public void setChapterIsReceive(boolean chapterIsReceive) {
		this.chapterIsReceive = chapterIsReceive;
	}

	public int getChapterHasStar() {
		return chapterHasStar;
	}

	public void setChapterHasStar(int chapterHasStar) {
		this.chapterHasStar = chapterHasStar;
	}

	public int getSuggestCombat() {
		return suggestCombat;
	}

	public void setSuggestCombat(int suggestCombat) {
		this.suggestCombat = suggestCombat;
	}

	public int getSuggestCombatStar() {
		return suggestCombatStar;
	}

	public void setSuggestCombatStar(int suggestCombatStar) {
		this.suggestCombatStar = suggestCombatStar;
	}

	public int getRestTimes() {
		return restTimes;
	}

	public void setRestTimes(int restTimes) {
		this.restTimes = restTimes;
	}

	public int getMaxTimes() {
		return maxTimes;
	}

	public void setMaxTimes(int maxTimes) {
		this.maxTimes = maxTimes;
	}

}
