/*
 * Reply bean with the fixed type 14 and subtype 16 that holds box ids, a countdown, and index and
 * status bytes. It can be filled field by field or all at once through valueOf.
 */
package com.privelix.empire.protocol.data.zone;

import com.privelix.protocol.data.AbstractData;

public class GetBoxInfoOk extends AbstractData {
	private int[] boxId;
	private int boxCountdown;
	private byte[] boxIndex;
	private byte[] boxStatus;

	public GetBoxInfoOk(int sessionId, int serial) {
		super((byte) 14, (byte) 16, sessionId, serial);
	}

	public GetBoxInfoOk() {
		super((byte) 14, (byte) 16);
	}

	/**
	 * Builds the message through the no-argument constructor, so no session id or serial is set.
	 * All three arrays are stored as given, not copied, so later changes by the caller show in the
	 * message.
	 */
	public static GetBoxInfoOk valueOf(int[] boxId, int boxCountdown, byte[] boxIndex, byte[] boxStatus) {
		GetBoxInfoOk vo = new GetBoxInfoOk();
		vo.boxId = boxId;
		vo.boxCountdown = boxCountdown;
		vo.boxIndex = boxIndex;
		vo.boxStatus = boxStatus;
		return vo;
	}

	public int[] getBoxId() {
		return boxId;
	}

	public void setBoxId(int[] boxId) {
		this.boxId = boxId;
	}

	public int getBoxCountdown() {
		return boxCountdown;
	}

	public void setBoxCountdown(int boxCountdown) {
		this.boxCountdown = boxCountdown;
	}

	public byte[] getBoxIndex() {
		return boxIndex;
	}

	public void setBoxIndex(byte[] boxIndex) {
		this.boxIndex = boxIndex;
	}

	public byte[] getBoxStatus() {
		return boxStatus;
	}

	public void setBoxStatus(byte[] boxStatus) {
		this.boxStatus = boxStatus;
	}
}
