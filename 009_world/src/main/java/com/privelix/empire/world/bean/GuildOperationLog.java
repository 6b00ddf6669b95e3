package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseBean;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_guild_operation_log")
@BeanInfo(loadtype = 0)
public class GuildOperationLog extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String username;
	private String operator;
	private int level;
	private int action;
	private Date createTime;
	private int post;

	@Column(name = "username")
	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	@Column(name = "operator")
	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	@CacheKey
	@Column(name = "level")
	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	@Column(name = "action")
	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}

	@Column(name = "create_time")
	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	@Column(name = "post")
	public int getPost() {
		return post;
	}

	public void setPost(int post) {
		this.post = post;
	}
}
