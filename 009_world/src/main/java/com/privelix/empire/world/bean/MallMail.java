/*
 * Plain holder for one mall mail: id, status, sender, theme, content, send time, attachments
 * string, message, mallMes text, sender id and a read value. It has no JPA mapping and no logic.
 * Unlike Mail, it carries no player id and has no hasReward check.
 */
package com.privelix.empire.world.bean;

import java.util.Date;

public class MallMail {

	private int mallMailId;
	private int status;
	private String sender;
	private String theme;
	private String content;
	/**
	 * sendTime has no default, unlike Mail's, so it stays null until set.
	 */
	private Date sendTime;
	private String attachments;
	private String message;
	private String mallMes;
	private int sendId;
	/**
	 * isRead is an int rather than a boolean, so whatever int value is set is stored unchecked.
	 */
	private int isRead;

	public int getMallMailId() {
		return mallMailId;
	}

	public void setMallMailId(int mallMailId) {
		this.mallMailId = mallMailId;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public String getTheme() {
		return theme;
	}

	public void setTheme(String theme) {
		this.theme = theme;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Date getSendTime() {
		return sendTime;
	}

	public void setSendTime(Date sendTime) {
		this.sendTime = sendTime;
	}

	public String getAttachments() {
		return attachments;
	}

	public void setAttachments(String attachments) {
		this.attachments = attachments;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMallMes() {
		return mallMes;
	}

	public void setMallMes(String mallMes) {
		this.mallMes = mallMes;
	}

	public int getSendId() {
		return sendId;
	}

	public void setSendId(int sendId) {
		this.sendId = sendId;
	}

	public int getIsRead() {
		return isRead;
	}

	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}
}
