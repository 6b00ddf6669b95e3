package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "game_home_steal_log")
@BeanInfo(loadtype = 1)
public class HomeStealLog extends BaseExtBean {

	private static final long serialVersionUID = 1L;

	private int type;
	private int time;
	private int playerId;
	private String playerName;
	private String servrantName;
	private int guardromonId;
	private int hurt;
	private int defend;

	@Column(name = "type")
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Column(name = "time")
	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	@CacheKey(playerid = true)
	@Column(name = "player_id")
	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	@Column(name = "player_name")
	public String getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	@Column(name = "servrant_name")
	public String getServrantName() {
		return servrantName;
	}

	public void setServrantName(String servrantName) {
		this.servrantName = servrantName;
	}

	@Column(name = "guardromon_id")
	public int getGuardromonId() {
		return guardromonId;
	}

	public void setGuardromonId(int guardromonId) {
		this.guardromonId = guardromonId;
	}

	@Column(name = "hurt")
	public int getHurt() {
		return hurt;
	}

	public void setHurt(int hurt) {
		this.hurt = hurt;
	}

	@Column(name = "defend")
	public int getDefend() {
		return defend;
	}

	public void setDefend(int defend) {
		this.defend = defend;
	}
}
