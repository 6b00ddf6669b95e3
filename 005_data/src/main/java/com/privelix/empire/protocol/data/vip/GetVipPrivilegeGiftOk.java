/*
 * Carries per-level gift data as three arrays, vipLevel, gift and limitGood, plus the player's
 * current level, under the code pair 52 and 0x0A. The gift strings follow the delimited layout
 * given in the field comment, which this class only stores and never parses.
 */
package com.privelix.empire.protocol.data.vip;

import com.privelix.protocol.data.AbstractData;

/**
 * vip 获取vip券 - 返回值
 * 
 *
 */
public class GetVipPrivilegeGiftOk extends AbstractData {
	/** vip等级 **/
	private int vipLevel[];
	/** 字符串，grade,expiryDate,num,giftId/num,giftId/.../num,giftId#，算法：[grade,[num,giftId/]N#]N，bagids和unitids用&连接N次 **/
	private String gift[];
	/** 字符串,是否限制购买 **/
	private String limitGood[];
	/** 当前玩家的vip等级 **/
	private int currentVipLevel;

	/**
	 * Fills all four fields directly on an instance from the no-session constructor, keeping the
	 * arrays by reference. Nothing checks that the three arrays share a length or are non-null. In
	 * the parameter order, the int currentVipLevel comes second, before the gift array.
	 */
	public static GetVipPrivilegeGiftOk valueOf(int vipLevel[],int currentVipLevel,String gift[], String limitGood[]) {
		GetVipPrivilegeGiftOk getVipPrivilegeGiftOk = new GetVipPrivilegeGiftOk();
		getVipPrivilegeGiftOk.vipLevel		=	vipLevel;
		getVipPrivilegeGiftOk.currentVipLevel		=	currentVipLevel;
		getVipPrivilegeGiftOk.gift			=	gift;
		getVipPrivilegeGiftOk.limitGood		=	limitGood;
		return getVipPrivilegeGiftOk;
	}
	
	public GetVipPrivilegeGiftOk(int sessionId, int serial) {
		super((byte) 52, (byte)0x0A, sessionId, serial);
	}

	public GetVipPrivilegeGiftOk() {
		super((byte) 52, (byte)0x0A);
	}

	public int[] getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(int[] vipLevel) {
		this.vipLevel = vipLevel;
	}

	public String[] getGift() {
		return gift;
	}

	public void setGift(String[] gift) {
		this.gift = gift;
	}

	public String[] getLimitGood() {
		return limitGood;
	}

	public void setLimitGood(String[] limitGood) {
		this.limitGood = limitGood;
	}

	public int getCurrentVipLevel() {
		return currentVipLevel;
	}

	public void setCurrentVipLevel(int currentVipLevel) {
		this.currentVipLevel = currentVipLevel;
	}
}
