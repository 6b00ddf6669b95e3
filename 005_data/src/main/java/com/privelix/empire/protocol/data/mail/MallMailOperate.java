/*
 * Applies one operation to one mall mail under tag 38 and 16, with the mail in mailid and the kind
 * of operation in operateType.
 */
package com.privelix.empire.protocol.data.mail;

import com.privelix.protocol.data.AbstractData;

/**
 * 邮件操作
 * 
 */
public class MallMailOperate extends AbstractData {
	// 邮件ID
	private int mailid;
	// 1 标为已读， 2 领取商品
	private int operateType;

	public MallMailOperate(int iSerial, int iNdx) {
		super((byte) 38, (byte) 16, iSerial, iNdx);
	}

	public MallMailOperate() {
		super((byte) 38, (byte) 16);
	}

	public int getMailid() {
		return this.mailid;
	}

	public void setMailid(int iID) {
		this.mailid = iID;
	}

	public int getOperateType() {
		return this.operateType;
	}

	/**
	 * operateType is stored unchecked, so values other than the documented 1 and 2 pass through,
	 * including the default 0.
	 */
	public void setOperateType(int iType) {
		this.operateType = iType;
	}
}
