/*
 * Reply to GetPlayerHomeInfo describing one home. It holds the host's id, name, level, exp and
 * luxury, the buildings as parallel arrays indexed by building, and the generals as a second set
 * of parallel arrays indexed by general. Scalars cover two timers, the general limit, the injury
 * end time, the guardromon id and its recovery end time. valueOf assigns each of its twenty-seven
 * arguments to the field of the same name without copying or validating anything.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取玩家家园信息成功
 *
 * 
 */
public class GetPlayerHomeInfoOk extends AbstractData {

	private int hostPlayerId;				// 被拜访者信息
	/**
	 * name, level, exp and sheerLuxury are the host's own scalars, following hostPlayerId in the
	 * same order as in valueOf.
	 */
	private String name;
	private int level;
	private int exp;
	private int sheerLuxury;
	/**
	 * The building arrays x through currentNum must share one length, with index i describing one
	 * building as in GetMapUpdateOk.
	 */
	private int[] x;											// 建筑位置X
	private int[] y;											// 建筑位置Y
	private int[] configId;								// 建筑对应configId
	private byte[] flipStatus;						// 建筑翻转情况
	private byte[] buildingStatus;				// 建筑状态
	private int[] countdown;							// 建筑倒计时
	private int[] productItemId;					// 建筑生产物品ID
	private int[] currentNum;							// 建筑生产物品数量
	/**
	 * times0 and times1 are single ints for the whole home, not per building, and this class fixes
	 * no unit for them.
	 */
	private int times0;										// 酿酒时间
	private int times1;										// 织女织造时间
	/**
	 * The general arrays servrantId, servrantItemId, servrantEfficient, servrantEndTime, icon,
	 * animation and advancedLevel must share one length. Entry i of each describes one general,
	 * matching the scalar fields EmployServantOk sends for a single hire. Nothing here ties this
	 * length to the building arrays.
	 */
	private int[] servrantId;							// 将领id
	private int[] servrantItemId;					// 将领雇佣物品的道具id
	private int[] servrantEfficient;			// 将领效率
	private int[] servrantEndTime;				// 将领到期时间
	/**
	 * This is a separate limit: servrantId.length is how many generals are listed, and nothing in
	 * this class checks that length against the limit.
	 */
	private int maxServrantNum;						// 最大将领数
	/**
	 * canSteal is an int array, but this class does not tie its indexing to either the building
	 * group or the general group.
	 */
	private int[] canSteal;//是否可抢夺
	/**
	 * hurtEndTime, guardromonId and guardEndTime are single ints for the host's guardromon, stored
	 * as given.
	 */
	private int hurtEndTime;							// 负伤截止时间
	private int guardromonId;							// 照料兽id
	private int guardEndTime;							// 恢复截止时间
	/**
	 * icon, animation and advancedLevel extend the general arrays: icon[i] belongs to
	 * servrantId[i].
	 */
	private String[] icon; // 将领头像
	private String[] animation; // 将领攻击动画
	private int[] advancedLevel; // 将领进阶等级
	
	/**
	 * Unlike GetMapUpdateOk, these parameters follow the field order, host scalars first, then
	 * buildings, two timers, generals, and finally guardromon data and the three extra general
	 * arrays. Many neighbouring parameters share a type, such as times0, times1 or the int[]
	 * general columns, so a swapped argument compiles and silently swaps values. For example,
	 * passing times1 where times0 belongs would show one timer in place of the other.
	 */
	public static GetPlayerHomeInfoOk valueOf(int hostPlayerId,String name,int level,
			int exp,int sheerLuxury,int[] x,int[] y,
			int[] configId,byte[] flipStatus,byte[] buildingStatus,
			int[] countdown,int[] productItemId,int[] currentNum,
			int times0,int times1,int[] servrantId,int[] servrantItemId,
			int[] servrantEfficient,int[] servrantEndTime,int maxServrantNum,
			int[] canSteal,int hurtEndTime,int guardromonId,int guardEndTime, String[] icon, String[] animation, int[] advancedLevel) {
		GetPlayerHomeInfoOk vo = new GetPlayerHomeInfoOk();
		vo.buildingStatus = buildingStatus;
		vo.configId = configId;
		vo.countdown = countdown;
		vo.currentNum = currentNum;
		vo.exp = exp;
		vo.flipStatus = flipStatus;
		vo.hostPlayerId = hostPlayerId;
		vo.level = level;
		vo.name = name;
		vo.productItemId = productItemId;
		vo.sheerLuxury = sheerLuxury;
		vo.x = x;
		vo.y = y;
		vo.times0 = times0;
		vo.times1 = times1;
       vo.servrantId = servrantId;
       vo.servrantItemId = servrantItemId;
       vo.servrantEfficient = servrantEfficient;
       vo.servrantEndTime = servrantEndTime;
       vo.maxServrantNum = maxServrantNum;
       vo.canSteal = canSteal;
       vo.hurtEndTime = hurtEndTime;
       vo.guardromonId = guardromonId;
       vo.guardEndTime = guardEndTime;
		vo.icon = icon;
		vo.animation = animation;
		vo.advancedLevel = advancedLevel;
		return vo;
	}
	
	public GetPlayerHomeInfoOk(int sessionId, int serialId) {
		super((byte) 26, (byte) 2, sessionId, serialId);
	}
	public GetPlayerHomeInfoOk() {
		super((byte) 26, (byte) 2);
	}
	public int getHostPlayerId() {
		return hostPlayerId;
	}
	public void setHostPlayerId(int hostPlayerId) {
		this.hostPlayerId = hostPlayerId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public int getExp() {
		return exp;
	}
	public void setExp(int exp) {
		this.exp = exp;
	}
	public int getSheerLuxury() {
		return sheerLuxury;
	}
	public void setSheerLuxury(int sheerLuxury) {
		this.sheerLuxury = sheerLuxury;
	}
	public int[] getX() {
		return x;
	}
	public void setX(int[] x) {
		this.x = x;
	}
	public int[] getY() {
		return y;
	}
	public void setY(int[] y) {
		this.y = y;
	}
	public int[] getConfigId() {
		return configId;
	}
	public void setConfigId(int[] configId) {
		this.configId = configId;
	}
	public byte[] getFlipStatus() {
		return flipStatus;
	}
	public void setFlipStatus(byte[] flipStatus) {
		this.flipStatus = flipStatus;
	}
	public byte[] getBuildingStatus() {
		return buildingStatus;
	}
	public void setBuildingStatus(byte[] buildingStatus) {
		this.buildingStatus = buildingStatus;
	}
	public int[] getCountdown() {
		return countdown;
	}
	public void setCountdown(int[] countdown) {
		this.countdown = countdown;
	}
	public int[] getProductItemId() {
		return productItemId;
	}
	public void setProductItemId(int[] productItemId) {
		this.productItemId = productItemId;
	}
	public int[] getCurrentNum() {
		return currentNum;
	}
	public void setCurrentNum(int[] currentNum) {
		this.currentNum = currentNum;
	}
	public int getTimes0() {
		return times0;
	}
	public void setTimes0(int times0) {
		this.times0 = times0;
	}
	public int getTimes1() {
		return times1;
	}
	public void setTimes1(int times1) {
		this.times1 = times1;
	}
	public int[] getServrantId() {
		return servrantId;
	}
	public void setServrantId(int[] servrantId) {
		this.servrantId = servrantId;
	}
	public int[] getServrantItemId() {
		return servrantItemId;
	}
	public void setServrantItemId(int[] servrantItemId) {
		this.servrantItemId = servrantItemId;
	}
	public int[] getServrantEfficient() {
		return servrantEfficient;
	}
	public void setServrantEfficient(int[] servrantEfficient) {
		this.servrantEfficient = servrantEfficient;
	}
	public int[] getServrantEndTime() {
		return servrantEndTime;
	}
	public void setServrantEndTime(int[] servrantEndTime) {
		this.servrantEndTime = servrantEndTime;
	}
	public int getMaxServrantNum() {
		return maxServrantNum;
	}
	public void setMaxServrantNum(int maxServrantNum) {
		this.maxServrantNum = maxServrantNum;
	}
	public int[] getCanSteal() {
		return canSteal;
	}
	public void setCanSteal(int[] canSteal) {
		this.canSteal = canSteal;
	}
	public int getHurtEndTime() {
		return hurtEndTime;
	}
	public void setHurtEndTime(int hurtEndTime) {
		this.hurtEndTime = hurtEndTime;
	}
	public int getGuardromonId() {
		return guardromonId;
	}
	public void setGuardromonId(int guardromonId) {
		this.guardromonId = guardromonId;
	}
	public int getGuardEndTime() {
		return guardEndTime;
	}
	public void setGuardEndTime(int guardEndTime) {
		this.guardEndTime = guardEndTime;
	}

	public String[] getIcon() {
		return icon;
	}

	public void setIcon(String[] icon) {
		this.icon = icon;
	}

	public String[] getAnimation() {
		return animation;
	}

	public void setAnimation(String[] animation) {
		this.animation = animation;
	}

	public int[] getAdvancedLevel() {
		return advancedLevel;
	}

	public void setAdvancedLevel(int[] advancedLevel) {
		this.advancedLevel = advancedLevel;
	}
}
