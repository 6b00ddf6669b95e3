/*
 * Maps a row of tab_pupil_reward as a cached entity pairing a level with a raw reward string; the
 * string is not parsed here, so whatever reads getReward has to handle its format.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_pupil_reward")
@BeanInfo(loadtype = 0)
public class PupilReward extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int level;
	private String reward;

	@Column(name = "level")
	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	@Column(name = "reward")
	public String getReward() {
		return reward;
	}

	public void setReward(String reward) {
		this.reward = reward;
	}
}
