/*
 * Describes one bulk mail as a row of game_bulk_mail, with content, theme, sender, a send id, an
 * origin code, an attachments string and a send time as stored columns. The list of recipient
 * player ids is transient, so it is never written to this table, yet its getter carries the
 * CacheKey annotation with playerid true.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;

import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "game_bulk_mail")
@BeanInfo(loadtype = 0)
public class BulkMail extends BaseExtBean {

	private static final long serialVersionUID = 1L;

	private String content;
	private int sendId;
	private String theme;
	private List<Integer> playerId;
	private int origin;
	private String attachments;
	private String sender;
	/**
	 * Set when the object is built, so a new mail has a send time even if no caller sets one.
	 * Under property access, loading a row replaces this value through the setter.
	 */
	private Date sendTime = new Date();

	@Column(name = "content")
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Column(name = "send_id")
	public int getSendId() {
		return sendId;
	}

	public void setSendId(int sendId) {
		this.sendId = sendId;
	}

	@Column(name = "theme")
	public String getTheme() {
		return theme;
	}

	public void setTheme(String theme) {
		this.theme = theme;
	}

	@CacheKey(playerid = true)
	@Transient
	public List<Integer> getPlayerId() {
		return playerId;
	}

	public void setPlayerId(List<Integer> playerId) {
		this.playerId = playerId;
	}

	@Column(name = "origin")
	public int getOrigin() {
		return origin;
	}

	public void setOrigin(int origin) {
		this.origin = origin;
	}

	@Column(name = "attachments")
	public String getAttachments() {
		return attachments;
	}

	public void setAttachments(String attachments) {
		this.attachments = attachments;
	}

	@Column(name = "sender")
	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	@Column(name = "send_time")
	public Date getSendTime() {
		return sendTime;
	}

	public void setSendTime(Date sendTime) {
		this.sendTime = sendTime;
	}
}
