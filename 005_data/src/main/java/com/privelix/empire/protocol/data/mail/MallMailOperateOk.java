/*
 * Holds a status int, the itemId and itemNum arrays and a mailid int under the byte codes 38 and
 * 25.
 */
package com.privelix.empire.protocol.data.mail;

import com.privelix.protocol.data.AbstractData;

public class MallMailOperateOk extends AbstractData {
	private int status;
	private int[] itemId;
	private int[] itemNum;
	/**
	 * The field is named mailid in lower case, so its accessors are getMailid and setMailid.
	 */
	private int mailid;

	public MallMailOperateOk(int sessionId, int serial) {
		super((byte) 38, (byte) 25, sessionId, serial);
	}

	public MallMailOperateOk() {
		super((byte) 38, (byte) 25);
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Returns the stored reference, which is null until set.
	 */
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

	public int getMailid() {
		return mailid;
	}

	public void setMailid(int mailid) {
		this.mailid = mailid;
	}
}
