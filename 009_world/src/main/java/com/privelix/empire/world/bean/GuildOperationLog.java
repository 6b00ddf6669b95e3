/*
 * Plain, unmapped record of one guild action, naming the affected user and the operator as
 * strings. GuildInfo.addOperationLog stores these newest first and keeps at most
 * GuildInfo.MAX_LOG_SIZE of them. The action and post codes are only stored and not interpreted
 * here.
 */
package com.privelix.empire.world.bean;

import java.util.Date;

public class GuildOperationLog {

	private String username;
	private String operator;
	private int level;
	private int action;
	private Date createTime;
	private int post;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public int getPost() {
		return post;
	}

	public void setPost(int post) {
		this.post = post;
	}
}
