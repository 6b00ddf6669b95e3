/*
 * Carries a one-byte review status as module 21 command 93; valueOf builds one through the
 * no-argument constructor and sets status.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 苹果商店申请评论请求<br/>
 * 模塊：21 命令：93
 */
public class AppStoreCommentStatus extends AbstractData {

	/**
	 * 模块：21 命令：93
	 */
	public static AppStoreCommentStatus valueOf(byte status) {
		// No sessionId or serial is passed, and status is stored without checking that it is 0 or
		// 1.
		AppStoreCommentStatus vo = new AppStoreCommentStatus();
		vo.status = status;
		return vo;
	}

	/**
	 * 模块：21 命令：93
	 */
	public AppStoreCommentStatus(int sessionId, int serial) {
		super((byte) 0x15, (byte) 0x5d, sessionId, serial);
	}

	public AppStoreCommentStatus() {
		super((byte) 0x15, (byte) 0x5d);
	}

	// 0：审核成功，1：审核失败
	private byte status;

	public byte getStatus() {
		return this.status;
	}

	public void setStatus(byte status) {
		this.status = status;
	}
}
