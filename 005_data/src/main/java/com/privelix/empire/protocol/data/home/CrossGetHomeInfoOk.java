/*
 * Carries a snapshot of one player's home: owner id, name, level, exp and sheerLuxury,
 * per-building arrays, servrant arrays with a maximum count, steal, hurt and guard values, and the
 * target server and player, on an AbstractData with the byte pair 26 and 32. The 27-argument
 * valueOf fills every field from the caller, and the two-argument valueOf builds an empty result
 * with only the target set. Getters and setters pass array references straight through without
 * copying.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

import org.apache.commons.lang.ArrayUtils;

/**
 * 返回跨服查询到的家园数据
 * 
 *
 */
public class CrossGetHomeInfoOk extends AbstractData {
	//拥有者（家园）的角色id
	private int hostPlayerId;
	//拥有者（家园）的名字
	private String name;
	//拥有者（家园）的等级
	private int level;
	//拥有者（家园）的经验
	private int exp;
	//拥有者（家园）的升华
	private int sheerLuxury;
	//所有建筑的x
	private int[] x;
	//所有建筑的y
	private int[] y;
	//所有建筑的，自增id
	private int[] configId;
	//建筑是否翻转的状态
	private byte[] flipStatus;
	//建筑的状态，1未建造但已放置   2建造中  3已经建造好
	private byte[] buildingStatus;
	//建筑的倒计时，若已经建造好，则为0
	private int[] countdown;
	//建筑的产出物品Id，若无则为0
	private int[] productItemId;
	//建筑的当前物品数量，若无则为0
	private int[] currentNum;
	//跨服家园拥有者所属服务器
	private String targatServerIdStr;
	//跨服家园拥有者角色ID
	private int targetPlayerId;
	//仆从表
	private int[] servrantId;
	/**
	 * servrantItemId, servrantEfficient and servrantEndTime follow servrantId in valueOf's
	 * arguments; nothing here checks that the four arrays have the same length.
	 */
	private int[] servrantItemId;
	private int[] servrantEfficient;
	private int[] servrantEndTime;
	/**
	 * maxServrantNum is one int rather than an array; the two-argument valueOf leaves it at 0.
	 */
	private int maxServrantNum;
	//可偷取的仆从
	private int[] canSteal;
	//遭袭事件结束时间 
	private int hurtEndTime;
	//守护兽的id
	private int guardromonId;
	//守护事件结束
	private int guardEndTime;
	/**
	 * icon and animation are String arrays; the two-argument valueOf sets both to the shared empty
	 * String array from ArrayUtils.
	 */
	private String[] icon;
	//资源
	private String[] animation;
	//遗传子
	private int[] advancedLevel;
	
	/**
	 * 向目标服取得本服角色所在的家园数据
	 * @param hostPlayerId 拥有者（家园）的角色id
	 * @param name 拥有者（家园）的名字
	 * @param level 拥有者（家园）的等级
	 * @param exp 拥有者（家园）的经验
	 * @param sheerLuxury 拥有者（家园）的升华
	 * @param x 所有建筑的x
	 * @param y 所有建筑的y
	 * @param configId 所有建筑的初始配置id
	 * @param flipStatus 建筑是否翻转的状态  0：正常；1：翻转
	 * @param buildingStatus 建筑的状态，1未建造但已放置   2建造中  3已经建造好 
	 * @param countdown 建筑的倒计时，若已经建造好，则为0
	 * @param productItemId 建筑的产出物品Id，若无则为0
	 * @param currentNum 建筑的当前物品数量，若无则为0
	 */
	public static CrossGetHomeInfoOk valueOf(int hostPlayerId, String name, int level, int exp, int sheerLuxury, int[] x, int[] y, int[] configId, byte[] flipStatus, byte[] buildingStatus, int[] countdown, int[] productItemId, int[] currentNum,
			String targatServerIdStr,int targetPlayerId, int[] servrantId, int[] servrantItemId, int[] servrantEfficient, int[] servrantEndTime, int maxServrantNum, int[] canSteal, 
			int hurtEndTime, int guardromonId, int guardEndTime, String[] icon, String[] animation, int[] advancedLevel){
		// Every argument is stored as given: arrays are kept by reference, nulls pass through, and
		// differing lengths among the building or servrant arrays go undetected. Since many int[]
		// parameters sit in a row, two of them passed in swapped order still compile, so callers
		// must follow the declared order, which differs from the assignment order below.
		CrossGetHomeInfoOk vo = new CrossGetHomeInfoOk();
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
		vo.targatServerIdStr = targatServerIdStr;
		vo.targetPlayerId = targetPlayerId;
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
	
	/**
	 * Builds a result carrying only targatServerIdStr and targetPlayerId; name becomes the empty
	 * string and every array a zero-length Commons Lang constant, so readers see empty arrays
	 * instead of null.
	 */
	public static CrossGetHomeInfoOk valueOf(String targatServerIdStr, int targetPlayerId){
		CrossGetHomeInfoOk vo = new CrossGetHomeInfoOk();
		vo.targatServerIdStr = targatServerIdStr;
		vo.targetPlayerId = targetPlayerId;
		vo.name = "";
		vo.x = ArrayUtils.EMPTY_INT_ARRAY;
		vo.y = ArrayUtils.EMPTY_INT_ARRAY;
		vo.configId = ArrayUtils.EMPTY_INT_ARRAY;
		vo.flipStatus = ArrayUtils.EMPTY_BYTE_ARRAY;
		vo.buildingStatus = ArrayUtils.EMPTY_BYTE_ARRAY;
		vo.countdown = ArrayUtils.EMPTY_INT_ARRAY;
		vo.productItemId = ArrayUtils.EMPTY_INT_ARRAY;
		vo.currentNum = ArrayUtils.EMPTY_INT_ARRAY;
		vo.servrantId = ArrayUtils.EMPTY_INT_ARRAY;
		vo.servrantItemId = ArrayUtils.EMPTY_INT_ARRAY;
		vo.servrantEfficient = ArrayUtils.EMPTY_INT_ARRAY;
		vo.servrantEndTime = ArrayUtils.EMPTY_INT_ARRAY;
		vo.canSteal = ArrayUtils.EMPTY_INT_ARRAY;
		vo.icon = ArrayUtils.EMPTY_STRING_ARRAY;
		vo.animation = ArrayUtils.EMPTY_STRING_ARRAY;
		// Int fields such as hostPlayerId, level, exp, sheerLuxury, maxServrantNum, hurtEndTime,
		// guardromonId and guardEndTime are not set here and keep their default 0.
		vo.advancedLevel = ArrayUtils.EMPTY_INT_ARRAY;
		
		return vo;
	}
	
	
	/**
	 * Only this constructor passes pid and sn to AbstractData; both valueOf methods use the
	 * no-argument one, so the objects they build get neither.
	 */
	public CrossGetHomeInfoOk(int pid, int sn) {
		super((byte) 26, (byte) 32, pid, sn);
	}

	public CrossGetHomeInfoOk() {
		super((byte) 26, (byte) 32);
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

	/**
	 * getX returns the stored array itself; a caller writing into it changes this object's x, and
	 * setX keeps the caller's array the same way.
	 */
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

	/**
	 * flipStatus and buildingStatus are byte arrays while the other per-building arrays are int
	 * arrays; per the valueOf doc, flipStatus holds 0 or 1 and buildingStatus 1, 2 or 3.
	 */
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

	/**
	 * countdown and currentNum are documented as 0 once a building is done or has no output; this
	 * class does not enforce that.
	 */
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

	public String getTargatServerIdStr() {
		return targatServerIdStr;
	}

	public void setTargatServerIdStr(String targatServerIdStr) {
		this.targatServerIdStr = targatServerIdStr;
	}

	public int getTargetPlayerId() {
		return targetPlayerId;
	}

	public void setTargetPlayerId(int targetPlayerId) {
		this.targetPlayerId = targetPlayerId;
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

	/**
	 * canSteal is an int array here, whereas CrossSearchOk holds a single int canSteal.
	 */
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
