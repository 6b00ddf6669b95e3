/*
 * JPA entity for tab_team_world_boss_reward rows pairing a map id and a rank span with a reward
 * string. inRank tests whether a given rank falls within that span.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_team_world_boss_reward")
@BeanInfo(loadtype = 0)
public class TeamWorldBossReward extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int mapId;
	private int endRank;
	private String reward;

	@Column(name = "map_id")
	public int getMapId() {
		return mapId;
	}

	public void setMapId(int mapId) {
		this.mapId = mapId;
	}

	@Column(name = "end_rank")
	public int getEndRank() {
		return endRank;
	}

	public void setEndRank(int endRank) {
		this.endRank = endRank;
	}

	@Column(name = "reward")
	public String getReward() {
		return reward;
	}

	public void setReward(String reward) {
		this.reward = reward;
	}

	/**
	 * Declared late but mapped like the others, through the start_rank getter below.
	 */
	private int startRank;

	@Column(name = "start_rank")
	public int getStartRank() {
		return startRank;
	}

	public void setStartRank(int startRank) {
		this.startRank = startRank;
	}

	/** 名次在 [startRank, endRank] 内; endRank -1 不设上限 */
	public boolean inRank(int rank) {
		// With startRank 4 and endRank 10, ranks 4 and 10 match and 11 does not. With startRank 11
		// and endRank -1, rank 500 matches.
		return rank >= startRank && (endRank == -1 || rank <= endRank);
	}
}
