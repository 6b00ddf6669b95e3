/*
 * Requests clearing red-dot hints of one type as module 21 command 63; redDotType starts at 0, the
 * all-types value, so an unset request covers every type.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 取消红点提示<br/>
 * 模塊：21 命令：63
 */
public class CancelRedDot extends AbstractData {

	/**
	 * 模块：21 命令：63
	 */
	public CancelRedDot(int sessionId, int serial) {
		super((byte) 0x15, (byte) 0x3f, sessionId, serial);
	}

	public CancelRedDot() {
		super((byte) 0x15, (byte) 0x3f);
	}

	// 0：全部类型，1：邮件
	private int redDotType;

	public int getRedDotType() {
		return this.redDotType;
	}

	public void setRedDotType(int redDotType) {
		this.redDotType = redDotType;
	}
}
