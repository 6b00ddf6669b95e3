/*
 * Carries the reply to a month-card query: one remaining-day count plus arrays of price, immediate
 * ticket, daily ticket, rest days, received-today flags and can-buy flags. An instance is built
 * with either constructor, filled through the setters and read through the getters. The class has
 * no logic beyond storing what it is given. The first constructor also forwards a request id and
 * protocol version to the superclass, along with the fixed byte pair 67 and 39.
 */
package com.privelix.empire.protocol.data.activities;

import com.privelix.protocol.data.AbstractData;

/*
 * 取得月卡信息
 */
public class GetMonthCardInfoOk extends AbstractData {
	private int cardLastDay;//剩余天数
	private int[] cardPrice;//价格 第一种月卡  第二种月卡
	private int[] cardTicket;//价格月卡立马获得元宝 第一种月卡  第二种月卡
	private int[] cardTicketDaily;//每日领取元宝 第一种月卡  第二种月卡
	private int[] restDay;//剩余天数 第一种月卡  第二种月卡
	/**
	 * Until their setters run, these boolean arrays stay null, as do the int arrays above. No
	 * setter copies or checks the array it receives.
	 */
	private boolean[] receivedToday;//是否已领取 第一种月卡  第二种月卡
	private boolean[] canBuy;//是否已购买该月卡 第一种月卡  第二种月卡
	
	public GetMonthCardInfoOk(int reqId, int protocolVersion){
		super((byte) 67, (byte) 39, reqId, protocolVersion);
	}

	public GetMonthCardInfoOk(){
		super((byte) 67, (byte) 39);
	}

	public int getCardLastDay() {
		return cardLastDay;
	}

	public void setCardLastDay(int cardLastDay) {
		this.cardLastDay = cardLastDay;
	}

	public int[] getCardPrice() {
		return cardPrice;
	}

	public void setCardPrice(int[] cardPrice) {
		this.cardPrice = cardPrice;
	}

	public int[] getCardTicket() {
		return cardTicket;
	}

	public void setCardTicket(int[] cardTicket) {
		this.cardTicket = cardTicket;
	}

	public int[] getCardTicketDaily() {
		return cardTicketDaily;
	}

	public void setCardTicketDaily(int[] cardTicketDaily) {
		this.cardTicketDaily = cardTicketDaily;
	}

	public int[] getRestDay() {
		return restDay;
	}

	public void setRestDay(int[] restDay) {
		this.restDay = restDay;
	}

	public boolean[] getReceivedToday() {
		return receivedToday;
	}

	public void setReceivedToday(boolean[] receivedToday) {
		this.receivedToday = receivedToday;
	}

	public boolean[] getCanBuy() {
		return canBuy;
	}

	public void setCanBuy(boolean[] canBuy) {
		this.canBuy = canBuy;
	}
	
}
