/*
 * Reports marriage state through two byte codes, a partner name, a partner id and an int time
 * value. coupleName stays null and the numbers stay zero until they are set.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

public class GetMaritalStatusOK extends AbstractData {
	private byte marryStatus;
	private String coupleName;
	/**
	 * This byte code is separate from marryStatus. The two are set independently and nothing here
	 * checks one against the other.
	 */
	private byte marryType;
	private int wedTime;
	private int coupleId;

	public GetMaritalStatusOK(int sessionId, int serial) {
		super((byte) 84, (byte) 119, sessionId, serial);
	}

	public GetMaritalStatusOK() {
		super((byte) 84, (byte) 119);
	}

	public byte getMarryStatus() {
		return marryStatus;
	}

	public void setMarryStatus(byte marryStatus) {
		this.marryStatus = marryStatus;
	}

	public String getCoupleName() {
		return coupleName;
	}

	public void setCoupleName(String coupleName) {
		this.coupleName = coupleName;
	}

	public byte getMarryType() {
		return marryType;
	}

	public void setMarryType(byte marryType) {
		this.marryType = marryType;
	}

	public int getWedTime() {
		return wedTime;
	}

	public void setWedTime(int wedTime) {
		this.wedTime = wedTime;
	}

	public int getCoupleId() {
		return coupleId;
	}

	/**
	 * Holds the partner id as an int, while the partner name is kept separately in coupleName.
	 * Nothing here keeps the two consistent.
	 */
	public void setCoupleId(int coupleId) {
		this.coupleId = coupleId;
	}
}
