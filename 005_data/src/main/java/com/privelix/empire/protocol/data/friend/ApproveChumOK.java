/*
 * Holds a single player id, a result byte, an approveType byte and an int array apply. Unlike
 * ApproveOK, whose player ids and results are arrays, here the id and result are single values.
 * The constructors pass the bytes 27 and 65 to AbstractData.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

public class ApproveChumOK extends AbstractData {
	private byte result;
	private int playerId;
	private byte approveType;
	private int[] apply;

	public ApproveChumOK(int sessionId, int serial) {
		super((byte) 27, (byte) 65, sessionId, serial);
	}

	public ApproveChumOK() {
		super((byte) 27, (byte) 65);
	}

	public byte getResult() {
		return result;
	}

	public void setResult(byte result) {
		this.result = result;
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public byte getApproveType() {
		return approveType;
	}

	public void setApproveType(byte approveType) {
		this.approveType = approveType;
	}

	public int[] getApply() {
		return apply;
	}

	public void setApply(int[] apply) {
		this.apply = apply;
	}
}
