package com.privelix.empire.transaction.bean;

/**
 * Plain listing record. nowQuality goes down with each purchase and is set to 0 when the listing
 * is removed.
 */
public class Commodity {

	private int id;
	private int sercerId;
	private int itemId;
	/**
	 * Filled from a byte, so values above 127 arrive here negative.
	 */
	private int itemType;
	private int itemQuality;
	private int nowQuality;

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @return the sercerId
	 */
	public int getSercerId() {
		return sercerId;
	}

	/**
	 * @param sercerId
	 *            the sercerId to set
	 */
	public void setSercerId(int sercerId) {
		this.sercerId = sercerId;
	}

	/**
	 * @return the itemId
	 */
	public int getItemId() {
		return itemId;
	}

	/**
	 * @param itemId
	 *            the itemId to set
	 */
	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	/**
	 * @return the itemType
	 */
	public int getItemType() {
		return itemType;
	}

	/**
	 * @param itemType
	 *            the itemType to set
	 */
	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	/**
	 * @return the itemQuality
	 */
	public int getItemQuality() {
		return itemQuality;
	}

	/**
	 * @param itemQuality
	 *            the itemQuality to set
	 */
	public void setItemQuality(int itemQuality) {
		this.itemQuality = itemQuality;
	}

	/**
	 * @return the nowQuality
	 */
	public int getNowQuality() {
		return nowQuality;
	}

	/**
	 * @param nowQuality
	 *            the nowQuality to set
	 */
	public void setNowQuality(int nowQuality) {
		this.nowQuality = nowQuality;
	}

}
