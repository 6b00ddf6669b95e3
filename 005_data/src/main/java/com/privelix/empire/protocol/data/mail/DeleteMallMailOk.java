/*
 * Carries a single int status for a mall-mail deletion, tagged 38 and 19.
 */
package com.privelix.empire.protocol.data.mail;

import com.privelix.protocol.data.AbstractData;

/**
 * 回复删除商城邮件，自动找下一个要显示的邮件然后请求
 * 
 */
public class DeleteMallMailOk extends AbstractData {
	// 0 删除成功， 1 删除失败
	private int status;

	public DeleteMallMailOk(int iSerial, int iNdx) {
		super((byte) 38, (byte) 19, iSerial, iNdx);
	}

	public DeleteMallMailOk() {
		super((byte) 38, (byte) 19);
	}

	public int getStatus() {
		return this.status;
	}

	/**
	 * By the field comment 0 means success, and 0 is also the default, so an object whose status
	 * was never set reads as success.
	 */
	public void setStatus(int iStatus) {
		this.status = iStatus;
	}
}
