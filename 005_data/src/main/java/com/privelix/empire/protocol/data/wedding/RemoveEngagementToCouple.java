/*
 * Holds an int mark and a couple name string. The name is null until setCoupleName runs.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

public class RemoveEngagementToCouple extends AbstractData {
	private int marryMark;
	private String coupleName;

	/**
	 * Adds the session id and serial to the two byte constants shared with the other constructor.
	 */
	public RemoveEngagementToCouple(int sessionId, int serial) {
		super((byte) 84, (byte) 125, sessionId, serial);
	}

	public RemoveEngagementToCouple() {
		super((byte) 84, (byte) 125);
	}

	public int getMarryMark() {
		return marryMark;
	}

	public void setMarryMark(int marryMark) {
		this.marryMark = marryMark;
	}

	public String getCoupleName() {
		return coupleName;
	}

	public void setCoupleName(String coupleName) {
		this.coupleName = coupleName;
	}
}
