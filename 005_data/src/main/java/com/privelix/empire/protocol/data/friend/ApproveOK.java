package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

/**
 * Holds an int array of player ids, a boolean array of results and one approveType byte. The
 * constructors pass the bytes 27 and 64 to AbstractData. The boolean entries start false only if
 * the array is created without values; the setter keeps whatever array it is given.
 */
public class ApproveOK extends AbstractData {
	private int[] playerId;
	private boolean[] result;
	private byte approveType;

	public ApproveOK(int sessionId, int serial) {
		super((byte) 27, (byte) 64, sessionId, serial);
	}

	public ApproveOK() {
		super((byte) 27, (byte) 64);
	}

	public int[] getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
	}

	public boolean[] getResult() {
		return result;
	}

	public void setResult(boolean[] result) {
		this.result = result;
	}

	public byte getApproveType() {
		return approveType;
	}

	public void setApproveType(byte approveType) {
		this.approveType = approveType;
	}
}
