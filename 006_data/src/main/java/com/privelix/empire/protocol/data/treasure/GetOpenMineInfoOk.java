/*
 * Holds the data of one mine-info reply as private fields with plain getter and setter pairs and
 * no logic between them. Both constructors hand the byte codes 0x57 and 0x06 to AbstractData, and
 * the first also passes a session id and serial number. A field reads back exactly what its setter
 * last wrote. A field that is never set keeps the Java default of 0, false or null. Nothing checks
 * ranges or ties related fields together, so the code that fills the object decides whether they
 * agree.
 */
package com.privelix.empire.protocol.data.treasure;

import com.privelix.protocol.data.AbstractData;

public class GetOpenMineInfoOk extends AbstractData {
	// 关卡ID
	private int pointsId;
	// 关卡類型
	private int pointsType;
	// 消耗開關星數
	private int consume;
	// 說明
	private String remark;
	// 寶藏名
	private String name;
	// 推薦戰力
	private int suggestCombat;
	// 推薦戰力星
	private int suggestCombatStar;
	// 可領取物品
	private String treasureIcon;
	/**
	 * treasureOutNum and treasureItemId are set and read on their own, beside treasureIcon, and no
	 * code here links the icon to this count or item id.
	 */
	private int treasureOutNum;
	private int treasureItemId;
	// 今日可免費挖掘次數
	private String freeMaxRemark;
	// 擁有者信息
	private int holderId;
	/**
	 * The holder's name, sex and level are stored apart from holderId, so changing the holder
	 * means calling each of these setters as well.
	 */
	private String holderName;
	private int holderSex;
	private int holderLevel;
	// 領取寶物百分比
	private int holdGrapPercent;
	// 挖掘一次獲得數量
	private int holdGrapNum;
	// 累計可領取數量
	private int holdAccumulateNum;
	// 累計開采數量
	private int holdRestNum;
	// 敵人保護時間（單位:秒）
	private int protectRemain;
	/**
	 * Plain flag with no note of its own, and it stays false until setHoldCountLimit is called.
	 */
	private boolean holdCountLimit;
	// vip
	private int nextVipLevel;
	/**
	 * Belongs with nextVipLevel under the vip note above, but the two values are set separately.
	 */
	private int nextVipCount;
	// 行動力
	private int mobility;
	// 剩餘占領時間(0: 可領取; XX: 秒)
	private int holdRemain;

	/**
	 * Passes the session id and serial number through to AbstractData along with the two byte
	 * codes.
	 */
	public GetOpenMineInfoOk(int sessionId, int serial) {
		super((byte) 0x57, (byte) 0x06, sessionId, serial);
	}

	/**
	 * Passes only the two byte codes, for when no session id or serial is given.
	 */
	public GetOpenMineInfoOk() {
		super((byte) 0x57, (byte) 0x06);
	}

	public int getPointsId() {
		return pointsId;
	}

	public void setPointsId(int pointsId) {
		this.pointsId = pointsId;
	}

	public int getPointsType() {
		return pointsType;
	}

	public void setPointsType(int pointsType) {
		this.pointsType = pointsType;
	}

	public int getConsume() {
		return consume;
	}

	public void setConsume(int consume) {
		this.consume = consume;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public String getFreeMaxRemark() {
		return freeMaxRemark;
	}

	public void setFreeMaxRemark(String freeMaxRemark) {
		this.freeMaxRemark = freeMaxRemark;
	}

	public int getHolderId() {
		return holderId;
	}

	public void setHolderId(int holderId) {
		this.holderId = holderId;
	}

	public String getHolderName() {
		return holderName;
	}

	public void setHolderName(String holderName) {
		this.holderName = holderName;
	}

	public int getHolderLevel() {
		return holderLevel;
	}

	public void setHolderLevel(int holderLevel) {
		this.holderLevel = holderLevel;
	}

	public int getHoldGrapPercent() {
		return holdGrapPercent;
	}

	/**
	 * Stored as a plain int with no bounds applied, so a value above 100 or below 0 passes through
	 * unchanged.
	 */
	public void setHoldGrapPercent(int holdGrapPercent) {
		this.holdGrapPercent = holdGrapPercent;
	}

	public int getHoldGrapNum() {
		return holdGrapNum;
	}

	public void setHoldGrapNum(int holdGrapNum) {
		this.holdGrapNum = holdGrapNum;
	}

	public int getHoldAccumulateNum() {
		return holdAccumulateNum;
	}

	/**
	 * Writes holdAccumulateNum without checks, like every setter in this class.
	 */
	public void setHoldAccumulateNum(int holdAccuulateNum) {
		this.holdAccumulateNum = holdAccuulateNum;
	}

	public int getHoldRestNum() {
		return holdRestNum;
	}

	public void setHoldRestNum(int holdRestNum) {
		this.holdRestNum = holdRestNum;
	}

	public int getProtectRemain() {
		return protectRemain;
	}

	public void setProtectRemain(int protectRemain) {
		this.protectRemain = protectRemain;
	}

	public int getHolderSex() {
		return holderSex;
	}

	public void setHolderSex(int holderSex) {
		this.holderSex = holderSex;
	}

	public boolean getHoldCountLimit() {
		return holdCountLimit;
	}

	public void setHoldCountLimit(boolean holdCountLimit) {
		this.holdCountLimit = holdCountLimit;
	}

	public int getNextVipLevel() {
		return nextVipLevel;
	}

	public void setNextVipLevel(int nextVipLevel) {
		this.nextVipLevel = nextVipLevel;
	}

	public int getNextVipCount() {
		return nextVipCount;
	}

	public void setNextVipCount(int nextVipCount) {
		this.nextVipCount = nextVipCount;
	}

	public int getMobility() {
		return mobility;
	}

	public void setMobility(int mobility) {
		this.mobility = mobility;
	}

	public int getHoldRemain() {
		return holdRemain;
	}

	/**
	 * Per the field note, 0 means the reward can be claimed now and any other value is the seconds
	 * left, but the setter enforces neither meaning.
	 */
	public void setHoldRemain(int holdRemain) {
		this.holdRemain = holdRemain;
	}

	public int getTreasureItemId() {
		return treasureItemId;
	}

	public void setTreasureItemId(int treasureItemId) {
		this.treasureItemId = treasureItemId;
	}

	public String getTreasureIcon() {
		return treasureIcon;
	}

	public void setTreasureIcon(String treasureIcon) {
		this.treasureIcon = treasureIcon;
	}

	public int getTreasureOutNum() {
		return treasureOutNum;
	}

	public void setTreasureOutNum(int treasureOutNum) {
		this.treasureOutNum = treasureOutNum;
	}
}
