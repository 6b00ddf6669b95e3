/*
 * Replies to a worship action with the vigor cost and a result code, built in one call through
 * valueOf.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * 膜拜最强武神返回
 *
 */
public class WorshipFigthingKingOk extends AbstractData {

	/**
	 * 构建返回值
	 * @param vigor
	 * @param result
	 * @return
	 */
	public static WorshipFigthingKingOk valueOf(int vigor, int result) {
		// Starts from the no-argument constructor, so no session id or serial is given to
		// AbstractData. Vigor is set before result, but the order does not matter because the two
		// setters are independent.
		WorshipFigthingKingOk vo = new WorshipFigthingKingOk();
		vo.setVigor(vigor);
		vo.setResult(result);
		return vo;
	}
	public WorshipFigthingKingOk(int sessionId, int serial) {
		super((byte) 107, (byte) 43, sessionId, serial);
	
		}
	public WorshipFigthingKingOk() {
		super((byte) 107, (byte) 43);
	
		}
	/**
	 * 花费阅历
	 */
	private int vigor;
	
	/**
	 * 0: 成功 1：重复膜拜 2：膜拜玩家不存在；
	 */
	private int result;
	public int getVigor() {
		return vigor;
	}
	public void setVigor(int vigor) {
		this.vigor = vigor;
	}
	public int getResult() {
		return result;
	}
	public void setResult(int result) {
		this.result = result;
	}
	
}
