/*
 * Protocol data object describing one shop entry: item and several prices as strings, start and
 * end times as strings, a second time window as ints, three counts, a killTimeStr string and an
 * id. It uses byte pair 107 and (byte) 145, which wraps to -111.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class GetActivitiesShopInfoOk extends AbstractData {
	private String item;
	private String price;
	/**
	 * price, normalPrice and killPrice are separate strings; nothing here parses them or relates
	 * one to another.
	 */
	private String normalPrice;
	private String killPrice;
	private String startTime;
	private String endTime;
	/**
	 * The kill window is held as ints while startTime and endTime are strings, so the two windows
	 * cannot be compared without a conversion.
	 */
	private int killStartTime;
	private int killEndTime;
	private int limitNum;
	/**
	 * buyNum, limitNum and playerLimit are independent; no check here keeps buyNum within either
	 * limit.
	 */
	private int buyNum;
	private String killTimeStr;
	private int playerLimit;
	private int id;

	public GetActivitiesShopInfoOk(int sessionId, int serial) {
		super((byte) 107, (byte) 145, sessionId, serial);
	}

	public GetActivitiesShopInfoOk() {
		super((byte) 107, (byte) 145);
	}

	public String getItem() {
		return item;
	}

	public void setItem(String item) {
		this.item = item;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getNormalPrice() {
		return normalPrice;
	}

	public void setNormalPrice(String normalPrice) {
		this.normalPrice = normalPrice;
	}

	public String getKillPrice() {
		return killPrice;
	}

	public void setKillPrice(String killPrice) {
		this.killPrice = killPrice;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public int getKillStartTime() {
		return killStartTime;
	}

	public void setKillStartTime(int killStartTime) {
		this.killStartTime = killStartTime;
	}

	public int getKillEndTime() {
		return killEndTime;
	}

	public void setKillEndTime(int killEndTime) {
		this.killEndTime = killEndTime;
	}

	public int getLimitNum() {
		return limitNum;
	}

	public void setLimitNum(int limitNum) {
		this.limitNum = limitNum;
	}

	public int getBuyNum() {
		return buyNum;
	}

	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
	}

	public String getKillTimeStr() {
		return killTimeStr;
	}

	public void setKillTimeStr(String killTimeStr) {
		this.killTimeStr = killTimeStr;
	}

	public int getPlayerLimit() {
		return playerLimit;
	}

	public void setPlayerLimit(int playerLimit) {
		this.playerLimit = playerLimit;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
