/*
 * Carries the state of a draw screen: the mithril and ticket costs for a single draw and a
 * ten-draw, the current balances of both, a countdown, the original ticket prices and a reward
 * message. Both constructors pass 61 and 2 to AbstractData. Every field is a primitive or a String
 * with a plain getter and setter, and no values are cross-checked or derived.
 */
package com.privelix.empire.protocol.data.trate;

import com.privelix.protocol.data.AbstractData;

/**
 * 探宝活动  扭蛋
 */

public class GetLotteryListOk extends AbstractData {

	/**
	 * Forwards id and sqn with the fixed byte pair. The no-argument form leaves both out.
	 */
	public GetLotteryListOk(int id,int sqn) {
		super((byte) 61, (byte) 2,id,sqn);
	}

	public GetLotteryListOk() {
		super((byte) 61, (byte) 2);
	}
	/**
	 * 单抽雨露数
	 */
	private int oneMithrilCount;
	/**
	 * 十连抽雨露数
	 */
	private int tenMithrilCount;
	/**
	 * 当前雨露数
	 */
	private int currMithrilCount;
	/**
	 * 当前券数
	 */
	private int currTicketNum;
	/**
	 * 总券数
	 */
	private int totalTicketNum;
	/**
	 * 倒计时
	 */
	private int ticketTime;
	/**
	 * 单次券数
	 */
	private int oneTicketPrice;
	/**
	 * 十次券数
	 */
	private int tenTicketPrice;
	/**
	 * 获得奖励描述
	 */
	private String packMsg;
	/**
	 * 单次原价
	 */
	private int oneTicketPriceOri;
	/**
	 * 十次原价
	 */
	private int tenTicketPriceOri;
	public int getOneMithrilCount() {
		return oneMithrilCount;
	}
	public void setOneMithrilCount(int oneMithrilCount) {
		this.oneMithrilCount = oneMithrilCount;
	}
	public int getTenMithrilCount() {
		return tenMithrilCount;
	}
	public void setTenMithrilCount(int tenMithrilCount) {
		this.tenMithrilCount = tenMithrilCount;
	}
	public int getCurrMithrilCount() {
		return currMithrilCount;
	}
	public void setCurrMithrilCount(int currMithrilCount) {
		this.currMithrilCount = currMithrilCount;
	}
	public int getCurrTicketNum() {
		return currTicketNum;
	}
	public void setCurrTicketNum(int currTicketNum) {
		this.currTicketNum = currTicketNum;
	}
	public int getTotalTicketNum() {
		return totalTicketNum;
	}
	public void setTotalTicketNum(int totalTicketNum) {
		this.totalTicketNum = totalTicketNum;
	}
	/**
	 * The countdown is a raw int whose unit is not fixed in this class.
	 */
	public int getTicketTime() {
		return ticketTime;
	}
	public void setTicketTime(int ticketTime) {
		this.ticketTime = ticketTime;
	}
	/**
	 * Holds a ticket cost separate from oneMithrilCount, so the two currencies are priced
	 * independently.
	 */
	public int getOneTicketPrice() {
		return oneTicketPrice;
	}
	public void setOneTicketPrice(int oneTicketPrice) {
		this.oneTicketPrice = oneTicketPrice;
	}
	public int getTenTicketPrice() {
		return tenTicketPrice;
	}
	public void setTenTicketPrice(int tenTicketPrice) {
		this.tenTicketPrice = tenTicketPrice;
	}
	public String getPackMsg() {
		return packMsg;
	}
	public void setPackMsg(String packMsg) {
		this.packMsg = packMsg;
	}
	/**
	 * Stored apart from oneTicketPrice. This class never compares the two or derives one from the
	 * other.
	 */
	public int getOneTicketPriceOri() {
		return oneTicketPriceOri;
	}
	public void setOneTicketPriceOri(int oneTicketPriceOri) {
		this.oneTicketPriceOri = oneTicketPriceOri;
	}
	public int getTenTicketPriceOri() {
		return tenTicketPriceOri;
	}
	public void setTenTicketPriceOri(int tenTicketPriceOri) {
		this.tenTicketPriceOri = tenTicketPriceOri;
	}




	
}
