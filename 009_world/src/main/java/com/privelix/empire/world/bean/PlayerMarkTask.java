/*
 * Holds one player's progress on a task identified by taskId: three status ints, target and
 * completion counts, a progress string, a target int, and three lists for targets, target values
 * and finish values. It has no persistence annotations and no base class and is filled only
 * through its setters. The constructor that takes a task id leaves every other field at zero or
 * null.
 */
package com.privelix.empire.world.bean;

import java.util.List;

public class PlayerMarkTask {

	private int taskId;
	private int status;
	private int status1;
	private int status2;
	private int targetNum;
	private int completeNum;
	/**
	 * The lists are stored and returned by reference, so a caller that edits a returned list
	 * changes this object's state; each list stays null until its setter is called.
	 */
	private List<Integer> finishValuetList;
	/**
	 * Each element is a String array, so one target entry can carry several string parts.
	 */
	private List<String[]> targetList;
	private List<Integer> targetValueList;
	private String progress;

	public int getTaskId() {
		return taskId;
	}

	public void setTaskId(int taskId) {
		this.taskId = taskId;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getStatus1() {
		return status1;
	}

	public void setStatus1(int status1) {
		this.status1 = status1;
	}

	public int getStatus2() {
		return status2;
	}

	public void setStatus2(int status2) {
		this.status2 = status2;
	}

	public int getTargetNum() {
		return targetNum;
	}

	public void setTargetNum(int targetNum) {
		this.targetNum = targetNum;
	}

	public int getCompleteNum() {
		return completeNum;
	}

	public void setCompleteNum(int completeNum) {
		this.completeNum = completeNum;
	}

	public List<Integer> getFinishValuetList() {
		return finishValuetList;
	}

	public void setFinishValuetList(List<Integer> finishValuetList) {
		this.finishValuetList = finishValuetList;
	}

	public List<String[]> getTargetList() {
		return targetList;
	}

	public void setTargetList(List<String[]> targetList) {
		this.targetList = targetList;
	}

	public List<Integer> getTargetValueList() {
		return targetValueList;
	}

	public void setTargetValueList(List<Integer> targetValueList) {
		this.targetValueList = targetValueList;
	}

	public String getProgress() {
		return progress;
	}

	public void setProgress(String progress) {
		this.progress = progress;
	}

	/** 目标 */
	private int target;

	public PlayerMarkTask() {
	}

	public PlayerMarkTask(int taskId) {
		this.taskId = taskId;
	}

	public int getTarget() {
		return target;
	}

	public void setTarget(int target) {
		this.target = target;
	}
}
