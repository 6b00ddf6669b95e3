/*
 * JPA entity for one mail row in game_mail, tied to a player through the player_id getter, which
 * is marked with CacheKey. Unlike the other entities here, its BeanInfo uses loadtype 1. It stores
 * content, theme, sender name and id, origin, status, an out flag and an attachments string.
 * hasReward parses the attachments on each call to tell whether they hold any entry.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import com.privelix.empire.world.common.util.ServiceUtils;

@Entity
@Table(name = "game_mail")
@BeanInfo(loadtype = 1)
public class Mail extends BaseExtBean {

	private static final long serialVersionUID = 1L;

	private String content;
	private int sendId;
	/**
	 * Defaults to the moment the object is built, so a new mail has a send time even if
	 * setSendTime is never called.
	 */
	private Date sendTime = new Date();
	private String theme;
	private int playerId;
	private int origin;
	private int status;
	private String attachments;
	private String sender;
	private boolean out;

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

	@Column(name = "send_time")
	public Date getSendTime() {
		return sendTime;
	}

	public void setSendTime(Date sendTime) {
		this.sendTime = sendTime;
	}

	@Column(name = "theme")
	public String getTheme() {
		return theme;
	}

	public void setTheme(String theme) {
		this.theme = theme;
	}

	/**
	 * Both annotations sit on this getter: CacheKey flags it with playerid set to true, and the
	 * column is player_id.
	 */
	@CacheKey(playerid = true)
	@Column(name = "player_id")
	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	@Column(name = "origin")
	public int getOrigin() {
		return origin;
	}

	public void setOrigin(int origin) {
		this.origin = origin;
	}

	@Column(name = "status")
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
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

	@Column(name = "out")
	public boolean isOut() {
		return out;
	}

	public void setOut(boolean out) {
		this.out = out;
	}

	/** 附件里有奖励 */
	public boolean hasReward() {
		// Parses the attachments string anew on every call and returns true only when the parse
		// yields at least one entry. An attachments string that parses to nothing counts as no
		// reward.
		return !ServiceUtils.parseParam(attachments).isEmpty();
	}
}
