package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseBean;

import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "tab_guild_task_info")
@BeanInfo(loadtype = 0)
public class GuildTaskInfo extends BaseBean {

	private static final long serialVersionUID = 1L;

	private List<GuildTask> unPublishTask;
	private Date lastFlushDate;
	private boolean allPublished;
	private List<GuildTaskMsg> msgList;
	private List<GuildTask> taskList;
	private long time;
	private int nextType;
	private int fund;
	private List<GuildTask> todayTasks;

	@Transient
	public List<GuildTask> getUnPublishTask() {
		return unPublishTask;
	}

	public void setUnPublishTask(List<GuildTask> unPublishTask) {
		this.unPublishTask = unPublishTask;
	}

	@Column(name = "last_flush_date")
	public Date getLastFlushDate() {
		return lastFlushDate;
	}

	public void setLastFlushDate(Date lastFlushDate) {
		this.lastFlushDate = lastFlushDate;
	}

	@Column(name = "all_published")
	public boolean isAllPublished() {
		return allPublished;
	}

	public void setAllPublished(boolean allPublished) {
		this.allPublished = allPublished;
	}

	@Transient
	public List<GuildTaskMsg> getMsgList() {
		return msgList;
	}

	public void setMsgList(List<GuildTaskMsg> msgList) {
		this.msgList = msgList;
	}

	@Transient
	public List<GuildTask> getTaskList() {
		return taskList;
	}

	public void setTaskList(List<GuildTask> taskList) {
		this.taskList = taskList;
	}

	@CacheKey
	@Column(name = "time")
	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	@Column(name = "next_type")
	public int getNextType() {
		return nextType;
	}

	public void setNextType(int nextType) {
		this.nextType = nextType;
	}

	@Column(name = "fund")
	public int getFund() {
		return fund;
	}

	public void setFund(int fund) {
		this.fund = fund;
	}

	@Transient
	public List<GuildTask> getTodayTasks() {
		return todayTasks;
	}

	public void setTodayTasks(List<GuildTask> todayTasks) {
		this.todayTasks = todayTasks;
	}
}
