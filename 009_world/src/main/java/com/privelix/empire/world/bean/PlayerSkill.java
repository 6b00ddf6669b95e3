/*
 * Tracks one player's five prop slots and the prop unlock sets, cached by player id. Each slot
 * value is -1 while locked, 0 when unlocked but empty, and above 0 when in use. Each slot getter
 * takes a level and unlocks the slot as a side effect once the threshold is met: slot 1 at level
 * 2, slots 2 to 4 at levels 10, 20 and 30, and slot 5 at VIP level 1. Because those getters take
 * an argument, Jackson does not treat them as properties, so the fields carry @JsonProperty
 * themselves. unlockProps can shrink through removeProps, while unlockLog only grows.
 */
package com.privelix.empire.world.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@BeanInfo(synctime = 10)
@Table(name = "game_player_skill")
public class PlayerSkill extends BaseExtBean {

	private static final long serialVersionUID = 1L;
	private int playerId;
	// 翻牌槽1：0，无技能；-1，不可用；>0，已使用
	@JsonProperty
	private int props_1 = -1;
	
	@JsonProperty
	private int props_2 = -1;
	
	@JsonProperty
	private int props_3 = -1;
	
	@JsonProperty
	private int props_4 = -1;
	
	@JsonProperty
	private int props_5 = -1;
	
	//是否解锁道具
	private Set<Integer> unlockProps = new HashSet<Integer>();
	//解锁记录
	private Set<Integer> unlockLog = new HashSet<Integer>();
	

	@CacheKey(playerid = true)
	@Basic
	@Column(name = "player_id")
	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	@Transient
	public int getProps_1(int level) {
		// Once a slot is set to 0 it stays unlocked, even if a lower level is passed later. For
		// example, level 15 unlocks slots 1 and 2, while slots 3 and 4 stay at -1.
		if (props_1 < 0 && level >= 2) {
			props_1 = 0;
		}
		return props_1;
	}

	public void setProps_1(int props_1) {
		this.props_1 = props_1;
	}

	@Transient
	public int getProps_2(int level) {
		//已经解锁的
		if (props_2 > 0) {
			return props_2;
		}
		//新解锁的
		if (props_2 < 0 && level >= 10) {
			props_2 = 0;
		}
		return props_2;
	}

	public void setProps_2(int props_2) {
		this.props_2 = props_2;
	}

	@Transient
	public int getProps_3(int level) {
		//已经解锁的
		if (props_3 > 0) {
			return props_3;
		}
		//新解锁的
		if (props_3 < 0 && level >= 20) {
			props_3 = 0;
		}
		return props_3;
	}

	public void setProps_3(int props_3) {
		this.props_3 = props_3;
	}

	@Transient
	public int getProps_4(int level) {
		//已经解锁的
		if (props_4 > 0) {
			return props_4;
		}
		//新解锁的
		if (props_4 < 0 && level >= 30) {
			props_4 = 0;
		}
		return props_4;
	}

	public void setProps_4(int props_4) {
		this.props_4 = props_4;
	}
	
	@Transient
	public int getProps_5(int vipLevel) {
		//已经解锁的
		if (props_5 > 0) {
			return props_5;
		}
		//新解锁的
		if (props_5 < 0 && vipLevel >= 1) {
			props_5 = 0;
		}
		return props_5;
	}

	public void setProps_5(int props_5) {
		this.props_5 = props_5;
	}
	
	@Transient
	public Set<Integer> getUnlockProps() {
		return unlockProps;
	}
	public void setUnlockProps(Set<Integer> unlockProps) {
		this.unlockProps = unlockProps;
	}
	@Transient
	public Set<Integer> getUnlockLog() {
		return unlockLog;
	}
	public void setUnlockLog(Set<Integer> unlockLog) {
		this.unlockLog = unlockLog;
	}
	
	@Transient
    @JsonIgnore
	public boolean isUnlock(int toolsId) {
		// Checks the log rather than unlockProps, so a prop removed with removeProps still counts
		// as unlocked.
		return unlockLog.contains(toolsId);
	}
	
	@Transient
    @JsonIgnore
	public void unlockProps(int toolsId) {
		unlockProps.add(toolsId);
		unlockLog.add(toolsId);
	}
	
	@Transient
    @JsonIgnore
	public void removeProps(int toolsId) {
		// Removes the prop only from unlockProps; unlockLog keeps its entry.
		unlockProps.remove(toolsId);
	}
}
