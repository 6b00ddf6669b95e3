/*
 * Holds eighteen arrays under the byte codes 61 and 59: seven int arrays, four boolean arrays,
 * five String arrays, one short array and one byte array. It has every field of GetHotMallListOk
 * plus itemName, isHot, isOnSale, transaction, ad, newad and suit. Each getter returns the stored
 * array and each setter replaces it, with no copying or length checks. Entries at one index line
 * up only if the caller built the arrays that way.
 */
package com.privelix.empire.protocol.data.mall;

import com.privelix.protocol.data.AbstractData;

public class GetMallListBySexOK extends AbstractData {
	private int[] id;
	private int[] itemId;
	private String[] itemName;
	private boolean[] isHot;
	private boolean[] isNew;
	private boolean[] isVip;
	private short[] discount;
	private String[] mainType;
	private int[] moneyId;
	private int[] floorPrice;
	private int[] limitLeave;
	private String[] price;
	/**
	 * getIsOnSale returns null until this array is set. A null array is not the same as an array
	 * full of false, which is what new boolean[n] gives.
	 */
	private boolean[] isOnSale;
	private int[] transaction;
	private String[] ad;
	/**
	 * ad and newad are separate String arrays, so setting one leaves the other as it was.
	 */
	private String[] newad;
	private int[] moneyId2;
	/**
	 * Each suit entry is a byte, so it holds -128 to 127.
	 */
	private byte[] suit;

	public GetMallListBySexOK(int sessionId, int serial) {
		super((byte) 61, (byte) 59, sessionId, serial);
	}

	public GetMallListBySexOK() {
		super((byte) 61, (byte) 59);
	}

	public int[] getId() {
		return id;
	}

	public void setId(int[] id) {
		this.id = id;
	}

	public int[] getItemId() {
		return itemId;
	}

	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}

	public String[] getItemName() {
		return itemName;
	}

	public void setItemName(String[] itemName) {
		this.itemName = itemName;
	}

	public boolean[] getIsHot() {
		return isHot;
	}

	public void setIsHot(boolean[] isHot) {
		this.isHot = isHot;
	}

	public boolean[] getIsNew() {
		return isNew;
	}

	public void setIsNew(boolean[] isNew) {
		this.isNew = isNew;
	}

	public boolean[] getIsVip() {
		return isVip;
	}

	public void setIsVip(boolean[] isVip) {
		this.isVip = isVip;
	}

	public short[] getDiscount() {
		return discount;
	}

	public void setDiscount(short[] discount) {
		this.discount = discount;
	}

	public String[] getMainType() {
		return mainType;
	}

	public void setMainType(String[] mainType) {
		this.mainType = mainType;
	}

	public int[] getMoneyId() {
		return moneyId;
	}

	public void setMoneyId(int[] moneyId) {
		this.moneyId = moneyId;
	}

	public int[] getFloorPrice() {
		return floorPrice;
	}

	public void setFloorPrice(int[] floorPrice) {
		this.floorPrice = floorPrice;
	}

	public int[] getLimitLeave() {
		return limitLeave;
	}

	public void setLimitLeave(int[] limitLeave) {
		this.limitLeave = limitLeave;
	}

	public String[] getPrice() {
		return price;
	}

	public void setPrice(String[] price) {
		this.price = price;
	}

	/**
	 * Returns the same boolean array that was set, so flipping an entry through it changes this
	 * object.
	 */
	public boolean[] getIsOnSale() {
		return isOnSale;
	}

	public void setIsOnSale(boolean[] isOnSale) {
		this.isOnSale = isOnSale;
	}

	public int[] getTransaction() {
		return transaction;
	}

	public void setTransaction(int[] transaction) {
		this.transaction = transaction;
	}

	public String[] getAd() {
		return ad;
	}

	public void setAd(String[] ad) {
		this.ad = ad;
	}

	public String[] getNewad() {
		return newad;
	}

	public void setNewad(String[] newad) {
		this.newad = newad;
	}

	public int[] getMoneyId2() {
		return moneyId2;
	}

	public void setMoneyId2(int[] moneyId2) {
		this.moneyId2 = moneyId2;
	}

	public byte[] getSuit() {
		return suit;
	}

	public void setSuit(byte[] suit) {
		this.suit = suit;
	}
}
