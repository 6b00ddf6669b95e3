package com.privelix.empire.world.bean;

import java.util.Date;
import java.util.List;

public class GuildTaskInfo {

	private List<GuildTask> unPublishTask;
	private Date lastFlushDate;
	private boolean allPublished;
	private List<GuildTaskMsg> msgList;
	private List<GuildTask> taskList;
	private long time;
	private int nextType;
	private int fund;
	private List<GuildTask> todayTasks;

	public List<GuildTask> getUnPublishTask() {
		return unPublishTask;
	}

	public void setUnPublishTask(List<GuildTask> unPublishTask) {
		this.unPublishTask = unPublishTask;
	}

	public Date getLastFlushDate() {
		return lastFlushDate;
	}

	public void setLastFlushDate(Date lastFlushDate) {
		this.lastFlushDate = lastFlushDate;
	}

	public boolean isAllPublished() {
		return allPublished;
	}

	public void setAllPublished(boolean allPublished) {
		this.allPublished = allPublished;
	}

	public List<GuildTaskMsg> getMsgList() {
		return msgList;
	}

	public void setMsgList(List<GuildTaskMsg> msgList) {
		this.msgList = msgList;
	}

	public List<GuildTask> getTaskList() {
		return taskList;
	}

	public void setTaskList(List<GuildTask> taskList) {
		this.taskList = taskList;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public int getNextType() {
		return nextType;
	}

	public void setNextType(int nextType) {
		this.nextType = nextType;
	}

	public int getFund() {
		return fund;
	}

	public void setFund(int fund) {
		this.fund = fund;
	}

	public List<GuildTask> getTodayTasks() {
		return todayTasks;
	}

	public void setTodayTasks(List<GuildTask> todayTasks) {
		this.todayTasks = todayTasks;
	}

	public boolean hasUnPublishTask() {
		return unPublishTask != null && !unPublishTask.isEmpty();
	}

	public boolean hasTodayTask() {
		return todayTasks != null && !todayTasks.isEmpty();
	}
}
