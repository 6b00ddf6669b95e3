/*
 * Carries a claimed reward as a string as module 21 command 89; valueOf sets it on an instance
 * built through the no-argument constructor.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 领取完成组队界面成就自动评论的奖励接口<br/>
 * 模塊：21 命令：89
 */
public class FinishCommentOk extends AbstractData {

	/**
	 * 模块：21 命令：89
	 */
	public static FinishCommentOk valueOf(String reward) {
		// This path passes no sessionId or serial; a null reward is stored as is.
		FinishCommentOk vo = new FinishCommentOk();
		vo.reward = reward;
		return vo;
	}

	/**
	 * 模块：21 命令：89
	 */
	public FinishCommentOk(int sessionId, int serial) {
		super((byte) 0x15, (byte) 0x59, sessionId, serial);
	}

	public FinishCommentOk() {
		super((byte) 0x15, (byte) 0x59);
	}

	private String reward;

	public String getReward() {
		return this.reward;
	}

	public void setReward(String reward) {
		this.reward = reward;
	}
}
