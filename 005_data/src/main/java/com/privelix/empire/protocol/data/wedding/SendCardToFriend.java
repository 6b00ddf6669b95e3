/*
 * Carries a batch of card data as five arrays: two name lists, int start dates, and two lists of
 * byte codes. Each setter stores the reference it receives.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

public class SendCardToFriend extends AbstractData {
	private String[] manName;
	private String[] womanName;
	/**
	 * Dates are held as ints, and nothing here converts or validates them.
	 */
	private int[] startDate;
	/**
	 * cardType and marryType are separate byte arrays. Nothing here pairs their entries with the
	 * name arrays or checks their lengths.
	 */
	private byte[] cardType;
	private byte[] marryType;

	public SendCardToFriend(int sessionId, int serial) {
		super((byte) 84, (byte) 129, sessionId, serial);
	}

	public SendCardToFriend() {
		super((byte) 84, (byte) 129);
	}

	public String[] getManName() {
		return manName;
	}

	public void setManName(String[] manName) {
		this.manName = manName;
	}

	public String[] getWomanName() {
		return womanName;
	}

	public void setWomanName(String[] womanName) {
		this.womanName = womanName;
	}

	public int[] getStartDate() {
		return startDate;
	}

	public void setStartDate(int[] startDate) {
		this.startDate = startDate;
	}

	public byte[] getCardType() {
		return cardType;
	}

	public void setCardType(byte[] cardType) {
		this.cardType = cardType;
	}

	public byte[] getMarryType() {
		return marryType;
	}

	public void setMarryType(byte[] marryType) {
		this.marryType = marryType;
	}
}
