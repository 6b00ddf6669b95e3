/*
 * Maps one row of game_achievement and keeps a parsed form of its reward string next to the raw
 * text.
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
@Table(name = "game_achievement")
@BeanInfo(loadtype = 0)
public class Achievement extends BaseExtBean {

	private static final long serialVersionUID = 1L;

	private String script;
	private int type;
	private String name;
	private String reward;
	private List<ServiceUtils.ParamInfo> rewardList;

	@Column(name = "script")
	public String getScript() {
		return script;
	}

	public void setScript(String script) {
		this.script = script;
	}

	@Column(name = "type")
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Column(name = "name")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(name = "reward")
	public String getReward() {
		return reward;
	}

	/**
	 * Each call also re-parses the text through ServiceUtils.parseParam, so rewardList always
	 * follows the last reward set. Before the first call, rewardList is null.
	 */
	public void setReward(String reward) {
		this.reward = reward;
		this.rewardList = ServiceUtils.parseParam(reward);
	}

	/**
	 * Has no setter and no column, so the only way to change it is setReward.
	 */
	@Transient
	public List<ServiceUtils.ParamInfo> getRewardList() {
		return rewardList;
	}
}
