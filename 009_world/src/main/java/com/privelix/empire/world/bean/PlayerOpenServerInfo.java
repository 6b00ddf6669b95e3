/*
 * Holds one player's server-opening event state: a list of event tasks, the character creation
 * time, the set of claimed shop gift ids, and a completion status that starts at 0. Only playerId
 * is mapped as a column. The class carries @BeanInfo(synctime=30), whereas the other entities
 * shown use loadtype=1.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * #开服信息
 */
@Entity
@Table(name = "game_player_openserver_info")
@BeanInfo(synctime=30)
public class PlayerOpenServerInfo extends BaseExtBean{
	private static final long serialVersionUID = 1L;
	//玩家ID
	private int playerId;
	//任务系列
	private List<PlayerOpenServerTask> playerTaskList = new ArrayList<>();
	//角色创建时间
	private Date createTime;
	//领取商店礼包ID 
	private Set<Integer> shopSet = new HashSet<>();
	//完成状态
	private int status = 0;
	
	@Basic
    @CacheKey(playerid = true)
    @Column(name = "player_id", precision = 10)
	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}
	
	@Transient
	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	/** 任务列表 */
	@Transient
	public List<PlayerOpenServerTask> getPlayerTaskList() {
		// Returns the live task list, which starts empty, so callers add or update tasks in place.
		return playerTaskList;
	}

	public void setPlayerTaskList(List<PlayerOpenServerTask> playerTaskList) {
		this.playerTaskList = playerTaskList;
	}
	@Transient
	public Set<Integer> getShopSet() {
		// Live set that starts empty; because it is a HashSet, adding a gift id that is already
		// present leaves the set unchanged.
		return shopSet;
	}

	public void setShopSet(Set<Integer> shopSet) {
		this.shopSet = shopSet;
	}

	@Transient
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
