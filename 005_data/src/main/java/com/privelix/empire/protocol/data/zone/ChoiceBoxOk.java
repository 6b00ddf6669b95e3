/*
 * Message listing boxes as three arrays (index, box id, status) plus a reward string and a
 * free-refresh countdown. valueOf fills every field on an instance from the no-argument
 * constructor, so no session or serial is attached.
 */
package com.privelix.empire.protocol.data.zone;

import com.privelix.protocol.data.AbstractData;

public class ChoiceBoxOk extends AbstractData {
	private String rewardStr;
	private byte[] index; // 选择下标
	private int[] boxId; // 宝箱id
	private byte[] status; // 0未选, 1已选
	private int countdown; // 免费刷新倒计时

	/**
	 * Stores the caller's arrays themselves rather than copies, so later edits to them show in
	 * this message. Nothing here checks that the three arrays are non-null or share one length.
	 */
	public static ChoiceBoxOk valueOf(int[] boxId, int countdown, byte[] index, String rewardStr, byte[] status) {
		ChoiceBoxOk vo = new ChoiceBoxOk();
		vo.boxId = boxId;
		vo.countdown = countdown;
		vo.index = index;
		vo.rewardStr = rewardStr;
		vo.status = status;
		return vo;
	}

	public ChoiceBoxOk(int session, int serial) {
		super((byte) 14, (byte) 8, session, serial);
	}

	public ChoiceBoxOk() {
		super((byte) 14, (byte) 8);
	}

	public String getRewardStr() {
		return rewardStr;
	}

	public void setRewardStr(String rewardStr) {
		this.rewardStr = rewardStr;
	}

	public byte[] getIndex() {
		return index;
	}

	public void setIndex(byte[] index) {
		this.index = index;
	}

	public int[] getBoxId() {
		return boxId;
	}

	public void setBoxId(int[] boxId) {
		this.boxId = boxId;
	}

	public byte[] getStatus() {
		return status;
	}

	public void setStatus(byte[] status) {
		this.status = status;
	}

	public int getCountdown() {
		return countdown;
	}

	public void setCountdown(int countdown) {
		this.countdown = countdown;
	}

}
