/*
 * Holds one world boss reward row: reward kind, map id (the @CacheKey), a rank text and the reward
 * content. Setting rank text in "[start,end]" form also fills staRank and endRank. inRank then
 * uses those two values to test whether a player's rank falls within the range.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 世界boss排行奖励
 * 
 */
@Entity
@Table(name = "tab_world_boss_reward")
@BeanInfo(loadtype = 0)
public class WorldBossReward extends BaseBean {

	private static final long serialVersionUID = 1L;

	/** 奖励类型 */
	private int type;
	/** 世界boss房间号 */
	private int mapId;
	/** 奖励排行 */
	private String rank;
	/** 奖励内容 */
	private String reward;
	/** 排行起始名次 */
	private int staRank;
	/** 排行结束名次，0表示不限 */
	private int endRank;

	public static final int TYPE_KILL = 1;
	public static final int TYPE_RANK = 2;

	public WorldBossReward() {
		super();
	}

	@Basic
	@Column(name = "type", precision = 10)
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
	
	@Basic
	@CacheKey
	@Column(name = "map_id", precision = 10)
	public int getMapId() {
		return mapId;
	}
	
	public void setMapId(int mapId) {
		this.mapId = mapId;
	}
	
	@Basic
	@Column(name = "rank", length = 30)
	public String getRank() {
		return rank;
	}

	public void setRank(String rank) {
		this.rank = rank;
		// Only text starting with "[" is parsed; any other text leaves staRank and endRank
		// unchanged, and a null rank throws NullPointerException. The field keeps its brackets
		// because only the local copy is stripped. For example, "[4,10]" sets 4 and 10.
		if(rank.startsWith("[")){
			rank = rank.replace("[", "").replace("]", "");
			String[] rankData = rank.split(",");
			this.staRank = Integer.parseInt(rankData[0]);
			this.endRank = Integer.parseInt(rankData[1]);
		}
	}

	@Basic
	@Column(name = "reward", length = 500)
	public String getReward() {
		return reward;
	}

	public void setReward(String reward) {
		this.reward = reward;
	}
	
	@Transient
	public boolean inRank(int pRank){
		// Both bounds are inclusive, and an endRank of 0 means no upper bound. With [4,10], ranks
		// 3 and 11 fail and 7 passes. With [11,0], every rank from 11 up passes.
		if(staRank > pRank){
			return false;
		}
		if(endRank < pRank && endRank > 0){
			return false;
		}
		return true;
	}
}
