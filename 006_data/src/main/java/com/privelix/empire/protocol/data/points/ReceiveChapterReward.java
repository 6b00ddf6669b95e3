/*
 * Client request, type 63 command 29, to claim a chapter reward; it carries only chapterId, an int
 * that stays zero unless setChapterId is called.
 */
package com.privelix.empire.protocol.data.points;

import com.privelix.protocol.data.AbstractData;

/**
 * [{@link #type}-{@link #cmd}]«领取章节奖励»命令
 * [63-29]<br/><br/>
 * 点击领取按钮后，向服务器发送章节ID chapterId
 */
public class ReceiveChapterReward extends AbstractData {

	public ReceiveChapterReward(int sequence, int token) {
		super((byte) 63, (byte) 29, sequence, token);
	}

	public ReceiveChapterReward() {
		super((byte) 63, (byte) 29);
	}

	private int chapterId;

	public int getChapterId() {
		return chapterId;
	}

	public void setChapterId(int chapterId) {
		this.chapterId = chapterId;
	}
}
