/*
 * Holds a scalar length and seven arrays (playerIds, itemIds, counts, dayOrcount, strengthen,
 * orderNum and itemType), passing 3, 39 to AbstractData, all moved through plain accessors.
 */
package com.privelix.empire.protocol.data.admin;

import com.privelix.protocol.data.AbstractData;

public class GivenItemsResult extends AbstractData {
	/**
	 * length is its own int field and is never computed from or compared with the array lengths
	 * here, so it can differ from them when set separately.
	 */
	private int length;
	private int[] playerIds;
	private int[] itemIds;
	private int[] counts;
	private int[] dayOrcount;
	private int[] strengthen;
	/**
	 * orderNum is the only String array and the rest hold ints; every array is stored by reference
	 * and is null until set.
	 */
	private String[] orderNum;
	private int[] itemType;

	public GivenItemsResult(int sessionId, int serial) {
		super((byte) 3, (byte) 39, sessionId, serial);
	}

	public GivenItemsResult() {
		super((byte) 3, (byte) 39);
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public int[] getPlayerIds() {
		return playerIds;
	}

	public void setPlayerIds(int[] playerIds) {
		this.playerIds = playerIds;
	}

	public int[] getItemIds() {
		return itemIds;
	}

	public void setItemIds(int[] itemIds) {
		this.itemIds = itemIds;
	}

	public int[] getCounts() {
		return counts;
	}

	public void setCounts(int[] counts) {
		this.counts = counts;
	}

	public int[] getDayOrcount() {
		return dayOrcount;
	}

	public void setDayOrcount(int[] dayOrcount) {
		this.dayOrcount = dayOrcount;
	}

	public int[] getStrengthen() {
		return strengthen;
	}

	public void setStrengthen(int[] strengthen) {
		this.strengthen = strengthen;
	}

	public String[] getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String[] orderNum) {
		this.orderNum = orderNum;
	}

	public int[] getItemType() {
		return itemType;
	}

	public void setItemType(int[] itemType) {
		this.itemType = itemType;
	}
}
