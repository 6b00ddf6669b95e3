/*
 * Carries an applicant id and a result byte under 27/51, the id right after AddShuangXiu's 27/50.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

/**
 * 好友关系 - 请求添加双修返回
 * 
 * @ClassName AddShuangXiuOk
 */
public class AddShuangXiuOk extends AbstractData {

	private int playerId;// 申请双修人的id
	/**
	 * A new instance holds 0, which this code table reads as success, so a reply sent without
	 * setResult reports success.
	 */
	private byte result;// 0：申请成功，1：双修关系已存在,2 对方忙碌中 3：对方玩家不在线，4：对方没有空余的双修名额

	public AddShuangXiuOk(int sessionId, int serial){
		super((byte) 27, (byte) 51, sessionId, serial);
	}

	public AddShuangXiuOk() {
		super((byte) 27, (byte) 51);
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public byte getResult() {
		return result;
	}

	public void setResult(byte result) {
		this.result = result;
	}

}
