/*
 * Keeps one guild's task state in a single taskList that mixes pending and published tasks, plus
 * plain values. The pending and today views are rebuilt by filtering taskList on each call, so no
 * separate lists need keeping in step. The two JsonIgnore getters stay out of Jackson output.
 */
package com.privelix.empire.world.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.privelix.empire.world.common.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A guild's tasks are kept in taskList: the pending ones (type -1, see GuildTask.isUnPublish) and
 * those published today; a new info starts with none.
 */
public class GuildTaskInfo {

	private Date lastFlushDate;
	private boolean allPublished;
	private List<GuildTaskMsg> msgList;
	private List<GuildTask> taskList = new ArrayList<>();
	private long time;
	private int nextType;
	private int fund;

	@JsonIgnore
	public List<GuildTask> getUnPublishTask() {
		List<GuildTask> list = new ArrayList<>();
		for (GuildTask guildTask : taskList) {
			if (guildTask.isUnPublish()) {
				list.add(guildTask);
			}
		}
		return list;
	}

	/** Replaces the pending tasks; the published ones stay. */
	public void setUnPublishTask(List<GuildTask> unPublishTask) {
		// Removing first stops old pending tasks from piling up. The new ones go at the end, with
		// no duplicate check among them.
		taskList.removeIf(GuildTask::isUnPublish);
		taskList.addAll(unPublishTask);
	}

	public Date getLastFlushDate() {
		return lastFlushDate;
	}

	/** A flush on a later day also ends the tasks published before it. */
	public void setLastFlushDate(Date lastFlushDate) {
		// The old date must be compared before the assignment below. A first call, made while no
		// old date is stored, clears nothing.
		if (this.lastFlushDate != null && !DateUtil.isSameDayNew(this.lastFlushDate, lastFlushDate)) {
			taskList.removeIf(guildTask -> !guildTask.isUnPublish());
		}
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

	/**
	 * Returns the live list, not a copy, so edits made by callers change this info.
	 */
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

	@JsonIgnore
	public List<GuildTask> getTodayTasks() {
		// The copy keeps taskList intact. removeAll then drops every element equal to a pending
		// one, so [pending A, published B, pending C] gives [B].
		List<GuildTask> list = new ArrayList<>(taskList);
		list.removeAll(getUnPublishTask());
		return list;
	}

	public boolean hasUnPublishTask() {
		return !getUnPublishTask().isEmpty();
	}

	public boolean hasTodayTask() {
		return !getTodayTasks().isEmpty();
	}
}
