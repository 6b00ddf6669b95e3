/*
 * Carries a single status byte for an activity's state. It is built either through valueOf or
 * through a constructor followed by setStatus.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class GetWorldCupActivityStatusOk extends AbstractData {

	/**
	 * 活动状态  0,关闭  1,开启  2,档期结束时发放奖励中
	 */
	private byte status;
	/**
	 * 构建返回值
	 * @param status
	 * @return
	 */
	public static GetWorldCupActivityStatusOk valueOf(byte status) {
		// Built from the no-argument constructor, so no session id or serial is passed to
		// AbstractData here.
		GetWorldCupActivityStatusOk vo = new GetWorldCupActivityStatusOk();
		vo.setStatus(status);
		return vo;
	}
	public GetWorldCupActivityStatusOk(int sessionId, int serial) {
		super((byte) 107, (byte) 111, sessionId, serial);
	}
	public GetWorldCupActivityStatusOk() {
		super((byte) 107, (byte) 111);
	}
	public byte getStatus() {
		return status;
	}
	public void setStatus(byte status) {
		this.status = status;
	}
}
