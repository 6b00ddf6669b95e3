/*
 * Reply with type 13, subtype 20 holding rune data in five int arrays and one scalar level; the
 * arrays stay null until set and are stored and returned by reference.
 */
package com.privelix.empire.protocol.data.rune;

import com.privelix.protocol.data.AbstractData;

public class GetRuneInfoOk extends AbstractData {
	/**
	 * placeIds and placeItemIds are two separate arrays; nothing here pairs them or checks that
	 * their lengths match.
	 */
	private int[] placeIds;
	private int[] placeItemIds;
	private int[] rpIds;
	/**
	 * The only scalar field, 0 until setRuneLevel runs.
	 */
	private int runeLevel;
	private int[] itemIds;
	private int[] itemNums;

	public GetRuneInfoOk(int sessionId, int serial) {
		super((byte) 13, (byte) 20, sessionId, serial);
	}

	public GetRuneInfoOk() {
		super((byte) 13, (byte) 20);
	}

	public int[] getPlaceIds() {
		return placeIds;
	}

	public void setPlaceIds(int[] placeIds) {
		this.placeIds = placeIds;
	}

	public int[] getPlaceItemIds() {
		return placeItemIds;
	}

	public void setPlaceItemIds(int[] placeItemIds) {
		this.placeItemIds = placeItemIds;
	}

	public int[] getRpIds() {
		return rpIds;
	}

	public void setRpIds(int[] rpIds) {
		this.rpIds = rpIds;
	}

	public int getRuneLevel() {
		return runeLevel;
	}

	public void setRuneLevel(int runeLevel) {
		this.runeLevel = runeLevel;
	}

	public int[] getItemIds() {
		return itemIds;
	}

	public void setItemIds(int[] itemIds) {
		this.itemIds = itemIds;
	}

	public int[] getItemNums() {
		return itemNums;
	}

	public void setItemNums(int[] itemNums) {
		this.itemNums = itemNums;
	}
}
