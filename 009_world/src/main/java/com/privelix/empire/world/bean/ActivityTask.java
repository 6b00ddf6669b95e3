/*
 * Maps one row of game_activity_task: a task with a type and a target string, plus a reward list
 * kept in memory only.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseExtBean;
import com.privelix.empire.world.common.util.ServiceUtils;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "game_activity_task")
@BeanInfo(loadtype = 0)
public class ActivityTask extends BaseExtBean {

	private static final long serialVersionUID = 1L;

	private List<ServiceUtils.ParamInfo> rewardList;
	private int type;
	private String target;

	/**
	 * Transient and not derived from any column here, unlike Achievement's rewardList, so it stays
	 * null until setRewardList is called.
	 */
	@Transient
	public List<ServiceUtils.ParamInfo> getRewardList() {
		return rewardList;
	}

	public void setRewardList(List<ServiceUtils.ParamInfo> rewardList) {
		this.rewardList = rewardList;
	}

	@Column(name = "type")
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Column(name = "target")
	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

}
