/*
 * Carries a list of mails as parallel arrays, one index per mail across id, status, sender, theme,
 * content, send time, attachments, message and cost. Both constructors fix the message's (type,
 * subType) at 38, 24, and the round-trip test in this module fails if another class shares that
 * pair. The setters store the caller's arrays as given, and the getters hand back those same
 * arrays.
 */
package com.privelix.empire.protocol.data.mail;

import com.privelix.protocol.data.AbstractData;

public class MallMailOk extends AbstractData {
	private int[] mailid;
	private int[] status;
	private String[] sender;
	private String[] theme;
	private String[] content;
	private String[] sendTime;
	private String[] attachments;
	private String[] message;
	private String[] cost;

	/**
	 * Builds the message tied to a session id and serial passed in by the caller.
	 */
	public MallMailOk(int sessionId, int serial) {
		super((byte) 38, (byte) 24, sessionId, serial);
	}

	public MallMailOk() {
		super((byte) 38, (byte) 24);
	}

	public int[] getMailid() {
		return mailid;
	}

	public void setMailid(int[] mailid) {
		this.mailid = mailid;
	}

	public int[] getStatus() {
		return status;
	}

	public void setStatus(int[] status) {
		this.status = status;
	}

	public String[] getSender() {
		return sender;
	}

	public void setSender(String[] sender) {
		this.sender = sender;
	}

	public String[] getTheme() {
		return theme;
	}

	public void setTheme(String[] theme) {
		this.theme = theme;
	}

	public String[] getContent() {
		return content;
	}

	public void setContent(String[] content) {
		this.content = content;
	}

	public String[] getSendTime() {
		return sendTime;
	}

	public void setSendTime(String[] sendTime) {
		this.sendTime = sendTime;
	}

	public String[] getAttachments() {
		return attachments;
	}

	public void setAttachments(String[] attachments) {
		this.attachments = attachments;
	}

	public String[] getMessage() {
		return message;
	}

	public void setMessage(String[] message) {
		this.message = message;
	}

	public String[] getCost() {
		return cost;
	}

	public void setCost(String[] cost) {
		this.cost = cost;
	}
}
