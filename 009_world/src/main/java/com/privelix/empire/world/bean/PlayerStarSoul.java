/*
 * Holds one player's star soul data: a list of StarSoulObject entries plus three stored integers,
 * fighting, siglevalue and teamvalue. Only playerId is a mapped column and the player cache key;
 * all other accessors are @Transient.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 角色龙珠
 */
@Entity
@BeanInfo
@Table(name = "game_player_starsoul")
public class PlayerStarSoul extends BaseExtBean {

	private static final long serialVersionUID = 1L;
	// 玩家ID
	private int playerId;
	/** 当前玩家的龙珠集合 **/
	private List<StarSoulObject> ssoList = new ArrayList<StarSoulObject>();
	/** 龙珠的评分 **/
	private int fighting;
	/** 龙珠的星魂总值 **/
	private int siglevalue;
	/** 上阵武将的的总评分 **/
	private int teamvalue;

	/**
	 * 构造函数
	 */
	public PlayerStarSoul() {
		super();
	}

	@Basic
	@CacheKey(playerid = true)
	@Column(name = "player_id")
	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	/**
	 * The live list is returned, so callers' changes act on this bean, and the setter installs the
	 * caller's list. Nothing here recalculates fighting, siglevalue or teamvalue when the list
	 * changes, so callers must set them.
	 */
	@Transient
	public List<StarSoulObject> getSsoList() {
		return ssoList;
	}

	@Transient
	public void setSsoList(List<StarSoulObject> ssoList) {
		this.ssoList = ssoList;
	}

	@Transient
	public int getFighting() {
		return fighting;
	}

	@Transient
	public void setFighting(int fighting) {
		this.fighting = fighting;
	}

	@Transient
	public int getSiglevalue() {
		return siglevalue;
	}

	@Transient
	public void setSiglevalue(int siglevalue) {
		this.siglevalue = siglevalue;
	}

	@Transient
	public int getTeamvalue() {
		return teamvalue;
	}

	@Transient
	public void setTeamvalue(int teamvalue) {
		this.teamvalue = teamvalue;
	}

}
