/*
 * Holds eleven arrays under the byte codes 61 and 58: six int arrays, two boolean arrays (isNew
 * and isVip), one short array (discount) and two String arrays (mainType and price). Each of its
 * fields also appears in GetMallListBySexOK with the same name and type. The accessors store and
 * return references with no copying or length checks.
 */
package com.privelix.empire.protocol.data.mall;

import com.privelix.protocol.data.AbstractData;

public class GetHotMallListOk extends AbstractData {
	private int[] id;
	private int[] itemId;
	private boolean[] isNew;
	private boolean[] isVip;
	/**
	 * Short entries hold -32768 to 32767, and this class does no scaling or checking on them.
	 */
	private short[] discount;
	private String[] mainType;
	private int[] moneyId;
	private int[] floorPrice;
	private int[] limitLeave;
	/**
	 * price is an array of text, while floorPrice is an int array. The two are set separately, and
	 * nothing here keeps them consistent.
	 */
	private String[] price;
	/**
	 * moneyId2 is a second int array, separate from moneyId. Both read null until set.
	 */
	private int[] moneyId2;

	public GetHotMallListOk(int sessionId, int serial) {
		super((byte) 61, (byte) 58, sessionId, serial);
	}

	public GetHotMallListOk() {
		super((byte) 61, (byte) 58);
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

	public int[] getMoneyId2() {
		return moneyId2;
	}

	public void setMoneyId2(int[] moneyId2) {
		this.moneyId2 = moneyId2;
	}
}
