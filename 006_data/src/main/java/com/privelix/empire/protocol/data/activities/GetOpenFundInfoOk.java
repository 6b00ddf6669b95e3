/*
 * Reply to the fund request, with byte pair 67 and 35 next to the request's 67 and 34. It holds
 * scalar terms (VIP level, bought flag, multiple, needed and total tickets) and arrays for flag
 * counts, tickets, player levels and received flags. Setters store each value or array reference
 * as passed, so later changes to a passed array show through the getters.
 */
package com.privelix.empire.protocol.data.activities;

import com.privelix.protocol.data.AbstractData;

/**
 * 
 * 功能：取得基金信息
 */
public class GetOpenFundInfoOk extends AbstractData {
	private int needVipLevel;// 所需vip等级
	private boolean bought;// 是否已购买
	private int multiple;// 收益倍数
	private int needTicket;// 所需元宝数
	/**
	 * Stored as given: nothing here derives it from, or checks it against, needTicket, multiple or
	 * the ticket array.
	 */
	private int totalTicket;// 可获得总元宝数
	private int[] flagNum;// 旗子数量
	private int[] ticket;// 每级可领取元宝
	private int[] needPlayerLevel;// 所需人物等级
	private boolean[] received;// 是否已领取
	
	public GetOpenFundInfoOk(int reqId, int protocolVersion){
		super((byte) 67, (byte) 35, reqId, protocolVersion);
	}

	public GetOpenFundInfoOk(){
		super((byte) 67, (byte) 35);
	}

	public int getNeedVipLevel() {
		return needVipLevel;
	}

	public void setNeedVipLevel(int needVipLevel) {
		this.needVipLevel = needVipLevel;
	}

	public boolean getBought() {
		return bought;
	}

	public void setBought(boolean bought) {
		this.bought = bought;
	}

	public int getMultiple() {
		return multiple;
	}

	public void setMultiple(int multiple) {
		this.multiple = multiple;
	}

	public int getNeedTicket() {
		return needTicket;
	}

	public void setNeedTicket(int needTicket) {
		this.needTicket = needTicket;
	}

	public int getTotalTicket() {
		return totalTicket;
	}

	public void setTotalTicket(int totalTicket) {
		this.totalTicket = totalTicket;
	}

	public int[] getTicket() {
		return ticket;
	}

	public void setTicket(int[] ticket) {
		this.ticket = ticket;
	}

	public boolean[] getReceived() {
		return received;
	}

	public void setReceived(boolean[] received) {
		this.received = received;
	}

	public int[] getNeedPlayerLevel() {
		return needPlayerLevel;
	}

	public void setNeedPlayerLevel(int[] needPlayerLevel) {
		this.needPlayerLevel = needPlayerLevel;
	}

	public int[] getFlagNum() {
		return flagNum;
	}

	public void setFlagNum(int[] flagNum) {
		this.flagNum = flagNum;
	}
	
	
}
