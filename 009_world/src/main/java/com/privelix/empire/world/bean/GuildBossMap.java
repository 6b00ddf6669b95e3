/*
 * Holds one row of the game_guild_boss_map table as a JPA entity. The column-annotated getters are
 * mapped, while rewardList and monsterPos are @Transient, so the mapping never reads or writes
 * them and they stay null until a setter fills them. The class has no logic of its own, and each
 * getter returns its field exactly as stored.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseExtBean;

import java.util.List;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "game_guild_boss_map")
@BeanInfo(loadtype = 0)
public class GuildBossMap extends BaseExtBean {

	private static final long serialVersionUID = 1L;

	/**
	 * Returned and stored by reference, so a caller that changes the array elements changes this
	 * bean's array too.
	 */
	private int[] rewardList;
	private int maxOutput;
	/**
	 * Nothing here checks that minOutput is not above maxOutput; the two values are only stored.
	 */
	private int minOutput;
	private List<Map<String,Object>> monsterPos;
	private int cost;
	private int openLevel;
	private int section;
	private int mapId;

	@Transient
	public int[] getRewardList() {
		return rewardList;
	}

	public void setRewardList(int[] rewardList) {
		this.rewardList = rewardList;
	}

	@Column(name = "max_output")
	public int getMaxOutput() {
		return maxOutput;
	}

	public void setMaxOutput(int maxOutput) {
		this.maxOutput = maxOutput;
	}

	@Column(name = "min_output")
	public int getMinOutput() {
		return minOutput;
	}

	public void setMinOutput(int minOutput) {
		this.minOutput = minOutput;
	}

	@Transient
	public List<Map<String,Object>> getMonsterPos() {
		return monsterPos;
	}

	public void setMonsterPos(List<Map<String,Object>> monsterPos) {
		this.monsterPos = monsterPos;
	}

	@Column(name = "cost")
	public int getCost() {
		return cost;
	}

	public void setCost(int cost) {
		this.cost = cost;
	}

	@Column(name = "open_level")
	public int getOpenLevel() {
		return openLevel;
	}

	public void setOpenLevel(int openLevel) {
		this.openLevel = openLevel;
	}

	@Column(name = "section")
	public int getSection() {
		return section;
	}

	public void setSection(int section) {
		this.section = section;
	}

	@Column(name = "map_id")
	public int getMapId() {
		return mapId;
	}

	public void setMapId(int mapId) {
		this.mapId = mapId;
	}
}
