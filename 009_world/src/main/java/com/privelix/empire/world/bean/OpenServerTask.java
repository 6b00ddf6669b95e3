/*
 * Maps a row of game_open_server_task with a day number and a raw target string. The reward list
 * is @Transient, so JPA skips it and it stays null until setRewardList is called.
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
@Table(name = "game_open_server_task")
@BeanInfo(loadtype = 0)
public class OpenServerTask extends BaseExtBean {

	private static final long serialVersionUID = 1L;

	private int dayNum;
	private List<ServiceUtils.ParamInfo> rewardList;
	/**
	 * Unlike rewardList, target is persisted as the raw string from the target column and is not
	 * parsed here.
	 */
	private String target;

	@Column(name = "day_num")
	public int getDayNum() {
		return dayNum;
	}

	public void setDayNum(int dayNum) {
		this.dayNum = dayNum;
	}

	@Transient
	public List<ServiceUtils.ParamInfo> getRewardList() {
		return rewardList;
	}

	public void setRewardList(List<ServiceUtils.ParamInfo> rewardList) {
		this.rewardList = rewardList;
	}

	@Column(name = "target")
	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}
}
