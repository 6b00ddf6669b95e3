/*
 * JPA entity mapped to game_hero_reward, with a type and the complete and reward strings as
 * columns. paramInfo is a single @Transient ServiceUtils.ParamInfo, so JPA neither loads nor saves
 * it, and it stays null until set in memory.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseExtBean;
import com.privelix.empire.world.common.util.ServiceUtils;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "game_hero_reward")
@BeanInfo(loadtype = 0)
public class HeroReward extends BaseExtBean {

	private static final long serialVersionUID = 1L;

	private int type;
	private String complete;
	private String reward;
	private ServiceUtils.ParamInfo paramInfo;

	@Column(name = "type")
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Column(name = "complete")
	public String getComplete() {
		return complete;
	}

	public void setComplete(String complete) {
		this.complete = complete;
	}

	@Column(name = "reward")
	public String getReward() {
		return reward;
	}

	public void setReward(String reward) {
		this.reward = reward;
	}

	/**
	 * Nothing in this class derives this value from the complete or reward strings.
	 */
	@Transient
	public ServiceUtils.ParamInfo getParamInfo() {
		return paramInfo;
	}

	public void setParamInfo(ServiceUtils.ParamInfo paramInfo) {
		this.paramInfo = paramInfo;
	}
}
