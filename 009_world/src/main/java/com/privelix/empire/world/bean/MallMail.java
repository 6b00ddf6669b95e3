package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseBean;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_mall_mail")
@BeanInfo(loadtype = 0)
public class MallMail extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int mallMailId;
	private int status;
	private String sender;
	private String theme;
	private String content;
	private Date sendTime;
	private String attachments;
	private String message;
	private String mallMes;
	private int sendId;
	private int isRead;

	@CacheKey
	@Column(name = "mall_mail_id")
	public int getMallMailId() {
		return mallMailId;
	}

	public void setMallMailId(int mallMailId) {
		this.mallMailId = mallMailId;
	}

	@Column(name = "status")
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	@Column(name = "sender")
	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	@Column(name = "theme")
	public String getTheme() {
		return theme;
	}

	public void setTheme(String theme) {
		this.theme = theme;
	}

	@Column(name = "content")
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Column(name = "send_time")
	public Date getSendTime() {
		return sendTime;
	}

	public void setSendTime(Date sendTime) {
		this.sendTime = sendTime;
	}

	@Column(name = "attachments")
	public String getAttachments() {
		return attachments;
	}

	public void setAttachments(String attachments) {
		this.attachments = attachments;
	}

	@Column(name = "message")
	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	@Column(name = "mall_mes")
	public String getMallMes() {
		return mallMes;
	}

	public void setMallMes(String mallMes) {
		this.mallMes = mallMes;
	}

	@Column(name = "send_id")
	public int getSendId() {
		return sendId;
	}

	public void setSendId(int sendId) {
		this.sendId = sendId;
	}

	@Column(name = "is_read")
	public int getIsRead() {
		return isRead;
	}

	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}
}
