/*
 * Maps a row of tab_awake_task_config to a bean with a task type and a raw params string, both
 * bound to columns through their getters. The task type is a byte, so the column's values must fit
 * between -128 and 127.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_awake_task_config")
@BeanInfo(loadtype = 0)
public class AwakeTaskConfig extends BaseBean {

	private static final long serialVersionUID = 1L;

	private byte taskType;
	private String params;

	@Column(name = "task_type")
	public byte getTaskType() {
		return taskType;
	}

	public void setTaskType(byte taskType) {
		this.taskType = taskType;
	}

	@Column(name = "params")
	public String getParams() {
		return params;
	}

	public void setParams(String params) {
		this.params = params;
	}
}
