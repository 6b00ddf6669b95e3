/*
 * Carries five int arrays over AbstractData under the pair 125, 45, each set and read whole by
 * reference. Nothing here ties the arrays together by index, such as itemId to itemNum, or checks
 * their lengths, and an unset array reads back as null.
 */
package com.privelix.empire.protocol.data.guildwar;

import com.privelix.protocol.data.AbstractData;

public class ObtainGuildWarTaskOk extends AbstractData {
	private int[] typeId;
	private int[] num;
	private int[] taskId;
	private int[] itemId;
	private int[] itemNum;

	public ObtainGuildWarTaskOk(int sessionId, int serial) {
		super((byte) 125, (byte) 45, sessionId, serial);
	}

	public ObtainGuildWarTaskOk() {
		super((byte) 125, (byte) 45);
	}

	public int[] getTypeId() {
		return typeId;
	}

	public void setTypeId(int[] typeId) {
		this.typeId = typeId;
	}

	public int[] getNum() {
		return num;
	}

	public void setNum(int[] num) {
		this.num = num;
	}

	public int[] getTaskId() {
		return taskId;
	}

	public void setTaskId(int[] taskId) {
		this.taskId = taskId;
	}

	public int[] getItemId() {
		return itemId;
	}

	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}

	public int[] getItemNum() {
		return itemNum;
	}

	public void setItemNum(int[] itemNum) {
		this.itemNum = itemNum;
	}
}
