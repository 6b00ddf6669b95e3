/*
 * Message under byte pair 112, 8 holding two int arrays, num and rewardId, which valueOf fills at
 * once or the setters fill one at a time.
 */
package com.privelix.empire.protocol.data.awake;

import com.privelix.protocol.data.AbstractData;

public class ExtractOk extends AbstractData {
	private int[] num;
	private int[] rewardId;

	public ExtractOk(int sessionId, int serial) {
		super((byte) 112, (byte) 8, sessionId, serial);
	}

	public ExtractOk() {
		super((byte) 112, (byte) 8);
	}

	/**
	 * Uses the constructor without session id and serial, so only the two arrays are set.
	 */
	public static ExtractOk valueOf(int[] num, int[] rewardId) {
		ExtractOk vo = new ExtractOk();
		vo.num = num;
		vo.rewardId = rewardId;
		return vo;
	}

	public int[] getNum() {
		return num;
	}

	public void setNum(int[] num) {
		this.num = num;
	}

	public int[] getRewardId() {
		return rewardId;
	}

	public void setRewardId(int[] rewardId) {
		this.rewardId = rewardId;
	}
}
