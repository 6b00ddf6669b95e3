/*
 * Message data object, tagged with the byte pair 1 and 108 for AbstractData, that carries a week
 * number and a raw byte array of content.
 */
package com.privelix.empire.protocol.data.server;

import com.privelix.protocol.data.AbstractData;

public class SendChallengeTopReward extends AbstractData {

	public SendChallengeTopReward(int priority
			, int encrypt) {
		super((byte)1, (byte)108, priority, encrypt);
	}

	public SendChallengeTopReward(){
		super((byte)1, (byte)108);
	}

	
	/**
	 * 第几周
	 */
	private int weekNum;
	
	/**
	 * 内容
	 */
	private byte[] content;
	
	/**
	 * 获取weekNum
	 * @return weekNum
	 */
	public int getWeekNum() {
		return this.weekNum;
	}
	
	/**
	 * 设置weekNum
	 */
	public void setWeekNum(int weekNum) {
		this.weekNum = weekNum;
	}
	
	/**
	 * 获取content
	 * @return content
	 */
	public byte[] getContent() {
		return this.content;
	}
	
	/**
	 * 设置content
	 */
	public void setContent(byte[] content) {
		// Keeps the caller's array itself, so later writes to that array change what this object
		// holds.
		this.content = content;
	}

}
