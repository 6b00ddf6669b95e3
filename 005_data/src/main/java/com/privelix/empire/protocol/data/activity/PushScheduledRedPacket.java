/*
 * Pushes a push-type byte together with an array of activity config ids.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * 定时红包推送
 *
 */
public class PushScheduledRedPacket extends AbstractData {

	public PushScheduledRedPacket(int sessionId, int serial) {
		super((byte) 107, (byte) 13, sessionId, serial);
	
		}

	public PushScheduledRedPacket() {
		super((byte) 107, (byte) 13);
	
		}
	/**
	 * 活动配置ids
	 */
	private int[] id;
	/**
	 * 推送类型 0 活动开始 1 活动结束 2离活动开始还有5分钟
	 */
	private byte pushType;
	public int[] getId() {
		return id;
	}
	/**
	 * Keeps the given array reference without copying, so the caller and the message share it; a
	 * null array stays null.
	 */
	public void setId(int[] id) {
		this.id = id;
	}
	public byte getPushType() {
		return pushType;
	}
	public void setPushType(byte pushType) {
		this.pushType = pushType;
	}
	
}
