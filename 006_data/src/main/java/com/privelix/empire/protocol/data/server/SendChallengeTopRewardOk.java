/*
 * Message data object, tagged with the byte pair 1 and 109 for AbstractData, that carries an area
 * id held as a String together with a week number.
 */
package com.privelix.empire.protocol.data.server;

import com.privelix.protocol.data.AbstractData;

public class SendChallengeTopRewardOk extends AbstractData {

	public SendChallengeTopRewardOk(int priority
			, int encrypt) {
		super((byte)1, (byte)109, priority, encrypt);
	}

	public SendChallengeTopRewardOk(){
		super((byte)1, (byte)109);
	}

	
	/**
	 * 区域id
	 */
	private String aredId;
	
	/**
	 * 第几周
	 */
	private int weekNum;
	
	/**
	 * 获取aredId
	 * @return aredId
	 */
	public String getAredId() {
		return this.aredId;
	}
	
	/**
	 * 设置aredId
	 */
	public void setAredId(String aredId) {
		// Unlike the int area ids in the sibling classes, this value is a String, and it stays
		// null until set.
		this.aredId = aredId;
	}
	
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

}
