/*
 * Carries the applicant id and opType as in ApproveShuangXiu under 27/53, and adds a numeric
 * result code and a free-text msg.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

/**
 * 好友关系 - 返回双修回应
 */
public class ApproveShuangXiuOk extends AbstractData {

	private int playerId;// 申请双修人的id
	/**
	 * Default 0 reports success, so the result must be set on every failure path; all codes 0 to 9
	 * fit in the byte.
	 */
	private byte result;// 0=添加双修成功,1=第一位的名额已满，2=第一位的第二关系已满，3=第二位的名额已满4=第二位的第二关系已满，5=你的第二关系已满，6=你的名额已满，7=他已经是你的双修了8=对方暂离，不能选他为双修,9 好友双修的有效距离（后期再定）
	private byte opType;// 0--拒绝，1--接受
	/**
	 * Null until set; nothing in this class ties its text to the result code.
	 */
	private String msg;

	public ApproveShuangXiuOk(int sessionId, int serial){
		super((byte) 27, (byte) 53, sessionId, serial);
	}

	public ApproveShuangXiuOk() {
		super((byte) 27, (byte) 53);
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

	public byte getOpType() {
		return opType;
	}

	public void setOpType(byte opType) {
		this.opType = opType;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

}
