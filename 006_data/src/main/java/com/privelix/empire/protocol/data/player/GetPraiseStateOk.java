/*
 * Reply under byte codes 21 and 0x24 holding a received flag and a free-text note.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

public class GetPraiseStateOk extends AbstractData {
	/**
	 * Defaults to false, so a reply sent without calling setIsReceive reports the reward as not
	 * yet received.
	 */
	private boolean isReceive; // 是否已领取奖励
	/**
	 * Null until set.
	 */
	private String remark; // 备注信息

	public GetPraiseStateOk(int channel, int serial) {
		super((byte) 21, (byte) 0x24, channel, serial);
	}

	public GetPraiseStateOk() {
		super((byte) 21, (byte) 0x24);
	}

	public boolean getIsReceive() {
		return isReceive;
	}

	public void setIsReceive(boolean isReceive) {
		this.isReceive = isReceive;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
