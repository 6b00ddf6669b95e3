/*
 * Reply under command 0x56, subtype 0x3c, holding a single int cool-down time.
 */
package com.privelix.empire.protocol.data.consortia;

import com.privelix.protocol.data.AbstractData;

public class SendBroadcastOk extends AbstractData {

	/**
	 * 广播冷却时间
	 */
	private int coolTime;

	/**
	 * 命令<发送战报广播回复> 86(0x56) 子类(0x3c):60
	 * 
	 * @param sessionId
	 * @param requestId
	 */
	public SendBroadcastOk(int sessionId, int requestId) {
		super((byte) 0x56, (byte) 0x3c, sessionId, requestId);
	}

	/**
	 * Fills coolTime at construction; the other two constructors leave it 0 until setCoolTime is
	 * called, and this class does not fix the unit of the value.
	 */
	public SendBroadcastOk(int sessionId, int requestId, int coolTime) {
		super((byte) 0x56, (byte) 0x3c, sessionId, requestId);
		this.coolTime = coolTime;
	}
	
	
	public SendBroadcastOk() {
		super((byte) 0x56, (byte) 0x3c);
	}

	/**
	 * 获取 广播冷却时间
	 * 
	 * @return
	 */
	public int getCoolTime() {
		return coolTime;
	}

	/**
	 * 设置 广播冷却时间
	 * 
	 * @param coolTime
	 */
	public void setCoolTime(int coolTime) {
		this.coolTime = coolTime;
	}
}
