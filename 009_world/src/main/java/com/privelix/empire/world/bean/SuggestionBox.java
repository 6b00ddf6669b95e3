/*
 * JPA entity for tab_suggestion_box rows: a suggestion with type, content, author id and name,
 * plus status, reply and gm_name columns. All values pass through getters and setters unchanged.
 * No method ties status to whether a reply or gmName is present, so callers must keep them
 * consistent.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_suggestion_box")
@BeanInfo(loadtype = 0)
public class SuggestionBox extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int type;
	private String content;
	private String gmName;
	private int status;
	private String reply;
	private int authorId;

	@Column(name = "type")
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Column(name = "content")
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Column(name = "gm_name")
	public String getGmName() {
		return gmName;
	}

	public void setGmName(String gmName) {
		this.gmName = gmName;
	}

	@Column(name = "status")
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	@Column(name = "reply")
	public String getReply() {
		return reply;
	}

	public void setReply(String reply) {
		this.reply = reply;
	}

	@Column(name = "author_id")
	public int getAuthorId() {
		return authorId;
	}

	public void setAuthorId(int authorId) {
		this.authorId = authorId;
	}

	/**
	 * Declared after the other members but still mapped to author_name through the annotated
	 * getter below; where the field sits does not affect the mapping.
	 */
	private String authorName;

	@Column(name = "author_name")
	public String getAuthorName() {
		return authorName;
	}

	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}
}
