/*
 * Awakening configuration row with a before id, an after id, task text, cost text, a status byte
 * and property text. setTask extracts a list of integer task ids from the task text as it is
 * stored. getTaskIds returns that list and excludes it from JSON and from column mapping.
 */
package com.privelix.empire.world.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.commons.lang.StringUtils;

@Entity
@Table(name = "tab_awake_base")
@BeanInfo(loadtype = 0)
public class AwakeConfig extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int preId;

	private int postId;

	private String task;

	private String awakeCost;

	private byte status;

	private String addProperty;

	/**
	 * Marked transient, so Java serialization skips it. It stays null until setTask finds a match.
	 */
	private transient List<Integer> taskIds;

	@Column(name = "pre_id")
	public int getPreId() {
		return preId;
	}

	@Column(name = "post_id")
	public int getPostId() {
		return postId;
	}

	@Column(name = "task")
	public String getTask() {
		return task;
	}

	@Column(name = "awake_cost")
	public String getAwakeCost() {
		return awakeCost;
	}

	@Column(name = "status")
	public byte getStatus() {
		return status;
	}

	@Column(name = "property")
	public String getAddProperty() {
		return addProperty;
	}

	public void setAddProperty(String addProperty) {
		this.addProperty = addProperty;
	}

	public void setPreId(int preId) {
		this.preId = preId;
	}

	public void setPostId(int postId) {
		this.postId = postId;
	}

	public void setTask(String task) {
		this.task = task;
		if (StringUtils.isNotEmpty(this.task)) {
			// The pattern captures the first run of digits, commas and '|' characters. Example:
			// "[12,34]" gives the group "12,34", which becomes [12, 34]. A '|' or an empty piece
			// in the run, as in "1|2" or ",5", makes parseInt throw NumberFormatException.
			Pattern pattern = Pattern.compile("([0-9|,]+)");
			Matcher matcher = pattern.matcher(this.task);
			// With no match, or with empty or null text, taskIds keeps whatever value it had
			// before.
			if (matcher.find()) {
				String group = matcher.group(1);
				String[] split = group.split(",");
				List<Integer> taskIds = new ArrayList<>(split.length);
				for (String taskIdStr : split) {
					taskIds.add(Integer.parseInt(taskIdStr));
				}
				this.taskIds = taskIds;
			}
		}
	}

	public void setAwakeCost(String awakeCost) {
		this.awakeCost = awakeCost;
	}

	public void setStatus(byte status) {
		this.status = status;
	}

	@Transient
	@JsonIgnore
	public List<Integer> getTaskIds() {
		return taskIds;
	}
}
