package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseBean;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "tab_player_mark_task")
@BeanInfo(loadtype = 0)
public class PlayerMarkTask extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int taskId;
	private int status;
	private int status1;
	private int status2;
	private int targetNum;
	private int completeNum;
	private List<Integer> finishValuetList;
	private List<String[]> targetList;
	private List<Integer> targetValueList;
	private String progress;

	@CacheKey
	@Column(name = "task_id")
	public int getTaskId() {
		return taskId;
	}

	public void setTaskId(int taskId) {
		this.taskId = taskId;
	}

	@Column(name = "status")
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	@Column(name = "status1")
	public int getStatus1() {
		return status1;
	}

	public void setStatus1(int status1) {
		this.status1 = status1;
	}

	@Column(name = "status2")
	public int getStatus2() {
		return status2;
	}

	public void setStatus2(int status2) {
		this.status2 = status2;
	}

	@Column(name = "target_num")
	public int getTargetNum() {
		return targetNum;
	}

	public void setTargetNum(int targetNum) {
		this.targetNum = targetNum;
	}

	@Column(name = "complete_num")
	public int getCompleteNum() {
		return completeNum;
	}

	public void setCompleteNum(int completeNum) {
		this.completeNum = completeNum;
	}

	@Transient
	public List<Integer> getFinishValuetList() {
		return finishValuetList;
	}

	public void setFinishValuetList(List<Integer> finishValuetList) {
		this.finishValuetList = finishValuetList;
	}

	@Transient
	public List<String[]> getTargetList() {
		return targetList;
	}

	public void setTargetList(List<String[]> targetList) {
		this.targetList = targetList;
	}

	@Transient
	public List<Integer> getTargetValueList() {
		return targetValueList;
	}

	public void setTargetValueList(List<Integer> targetValueList) {
		this.targetValueList = targetValueList;
	}

	@Column(name = "progress")
	public String getProgress() {
		return progress;
	}

	public void setProgress(String progress) {
		this.progress = progress;
	}
}
