/*
 * Requests a reward claim as module 21 command 88, identified by configId, with finishType
 * choosing between the two cases listed on the field and param giving achievement details as a
 * string.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 领取完成组队界面成就自动评论的奖励接口<br/>
 * 模塊：21 命令：88
 */
public class FinishComment extends AbstractData {

	/**
	 * 模块：21 命令：88
	 */
	public FinishComment(int sessionId, int serial) {
		super((byte) 0x15, (byte) 0x58, sessionId, serial);
	}

	public FinishComment() {
		super((byte) 0x15, (byte) 0x58);
	}

	// 配置ID
	private int configId;

	// 0：评论分享，1：成就达成
	private byte finishType;

	// 若成就达成，这里有内容，值为（type, subType, value)
	private String param;

	public int getConfigId() {
		return this.configId;
	}

	public void setConfigId(int configId) {
		this.configId = configId;
	}

	public byte getFinishType() {
		return this.finishType;
	}

	public void setFinishType(byte finishType) {
		this.finishType = finishType;
	}

	public String getParam() {
		return this.param;
	}

	public void setParam(String param) {
		// param is stored as an unparsed string and stays null until set.
		this.param = param;
	}
}
