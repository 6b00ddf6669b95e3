/*
 * Carries the outcome of a pairing switch: a success flag and the opType, under the codes 121 and
 * 0x06. The field comment adds the value 2+100, that is 102, which still fits in a signed byte
 * whose maximum is 127.
 */
package com.privelix.empire.protocol.data.upgrade;

import com.privelix.protocol.data.AbstractData;

/**
 * 开关双修 - 返回
 * 
 *
 */
public class ShuangXiuActionOk extends AbstractData {
	/** 操作是否成功 */
	private boolean result;
	/** 操作类型 1：世界双修，2：私人双修，3：解散双修 2+100：递归提示 解散双修包含私人双修 自动解散世界双修 */
	private byte opType;

	public ShuangXiuActionOk(int sessionId, int serial) {
		super((byte) 121, (byte)0x06, sessionId, serial);
	}

	public ShuangXiuActionOk() {
		super((byte) 121, (byte)0x06);
	}

	public boolean isResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public byte getOpType() {
		return opType;
	}

	public void setOpType(byte opType) {
		this.opType = opType;
	}

	/**
	 * Builds a reply through the no-session constructor and both setters, so no session id or
	 * serial is passed here.
	 */
	public static ShuangXiuActionOk valueOf(boolean result, byte opType) {
		ShuangXiuActionOk actionOk = new ShuangXiuActionOk();
		actionOk.setResult(result);
		actionOk.setOpType(opType);
		return actionOk;
	}
	
		
}
