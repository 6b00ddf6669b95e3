/*
 * Reply that carries a mailbox listing, with one array for each property of a mail and a single
 * tip string. Both constructors pass 38 and 2 to AbstractData. Each setter keeps the caller's
 * array itself, not a copy, and each getter returns that same reference. So a change made to an
 * array after it is set shows up in this object.
 */
package com.privelix.empire.protocol.data.mail;

import com.privelix.protocol.data.AbstractData;

public class GetMailListOk extends AbstractData {
	/**
	 * An array field that is never set stays null, not empty, so a reader has to handle null as
	 * well as zero length.
	 */
	private int[] mailId; //邮件id列表
	private int[] mailType; //邮件类型1系统邮件2帮会邮件3奖励邮件
	private String[] mailInfo; // 邮件信息（标题\邮件内容\邮件奖励包id\三个可显示字段）
	private String[] receiveTime; // 接收时间
	private boolean[] isRead; // 是否已读
	private boolean[] isAttacg; // 是否有附件
	private String tipMessage; //提示语

	public GetMailListOk(int serverModelId, int methodNo) {
		super((byte) 38, (byte) 2, serverModelId, methodNo);
	}

	public GetMailListOk() {
		super((byte) 38, (byte) 2);
	}

	public int[] getMailId() {
		return mailId;
	}

	public void setMailId(int[] mailId) {
		this.mailId = mailId;
	}

	public int[] getMailType() {
		return mailType;
	}

	public void setMailType(int[] mailType) {
		this.mailType = mailType;
	}

	public boolean[] getIsRead() {
		return isRead;
	}

	public void setIsRead(boolean[] isRead) {
		this.isRead = isRead;
	}

	public String[] getMailInfo() {
		return mailInfo;
	}

	public void setMailInfo(String[] mailInfo) {
		this.mailInfo = mailInfo;
	}

	public String[] getReceiveTime() {
		return receiveTime;
	}

	public void setReceiveTime(String[] receiveTime) {
		this.receiveTime = receiveTime;
	}

	public boolean[] getIsAttacg() {
		return isAttacg;
	}

	public void setIsAttacg(boolean[] isAttacg) {
		this.isAttacg = isAttacg;
	}

	public String getTipMessage() {
		return tipMessage;
	}

	public void setTipMessage(String tipMessage) {
		this.tipMessage = tipMessage;
	}

}
