package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_guild_task")
@BeanInfo(loadtype = 0)
public class GuildTask extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int taskId;
	private int totalCount;
	private int currCount;
	private int type;
	private boolean unPublish;

	@CacheKey
	@Column(name = "task_id")
	public int getTaskId() {
		return taskId;
	}

	public void setTaskId(int taskId) {
		this.taskId = taskId;
	}

	@Column(name = "total_count")
	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	@Column(name = "curr_count")
	public int getCurrCount() {
		return currCount;
	}

	public void setCurrCount(int currCount) {
		this.currCount = currCount;
	}

	@Column(name = "type")
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Column(name = "un_publish")
	public boolean isUnPublish() {
		return unPublish;
	}

	public void setUnPublish(boolean unPublish) {
		this.unPublish = unPublish;
	}
}
