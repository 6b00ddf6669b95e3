/*
 * Message carrying a player's VIP level, experience toward the next level, the top-up text for
 * that level, and per-level title and privilege arrays. It is built with codes 52 and 2, one above
 * the GetVipPreferential request's 1. Each field is filled through its own setter. The no-argument
 * constructor leaves the ints at 0 and the strings and arrays null until they are set.
 */
package com.privelix.empire.protocol.data.vip;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取VIP特权成功
 */
public class GetVipPreferentialOk extends AbstractData {

	private int vipLevel;			// 当前VIP等级
	private int currVipExp;			// 当前VIP经验
	private int totalVipExp;		// 提升到下一级所需VIP经验
	private String needTicketDes;	// 提升到下一级所需充值额描述
	/**
	 * The title and remark arrays are stored and returned by reference, not copied, so a caller
	 * that edits an array after setting it changes what this message holds.
	 */
	private String[] vipTitle;		// 每一级VIP的头衔
	private String[] vipRemark;		// 每一级VIP的特权描述

	public GetVipPreferentialOk(int sessionId, int sequenceId) {
		super((byte) 52, (byte) 2, sessionId, sequenceId);
	}

	public GetVipPreferentialOk() {
		super((byte) 52, (byte) 2);
	}

	public String[] getVipTitle() {
		return vipTitle;
	}

	public void setVipTitle(String[] vipTitle) {
		this.vipTitle = vipTitle;
	}

	public String[] getVipRemark() {
		return vipRemark;
	}

	public void setVipRemark(String[] vipRemark) {
		this.vipRemark = vipRemark;
	}

	public int getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(int vipLevel) {
		this.vipLevel = vipLevel;
	}

	public int getCurrVipExp() {
		return currVipExp;
	}

	public void setCurrVipExp(int currVipExp) {
		this.currVipExp = currVipExp;
	}

	public int getTotalVipExp() {
		return totalVipExp;
	}

	public void setTotalVipExp(int totalVipExp) {
		this.totalVipExp = totalVipExp;
	}

	public String getNeedTicketDes() {
		return needTicketDes;
	}

	public void setNeedTicketDes(String needTicketDes) {
		this.needTicketDes = needTicketDes;
	}
}
