/*
 * Keeps one player's directional push state in two maps: pushMap maps Push table ids to integers,
 * and loginPushMap maps login gift ids to LoginDirectional entries. playerId is the player_id
 * column and the cache key, and both map getters are @Transient.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;

import java.util.HashMap;
import java.util.Map;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * <p/>
 * 玩家定向推送消息
 */
@Entity
@Table(name = "game_player_directional_push")
@BeanInfo(loadtype = 1)
public class PlayerDirectionalPush extends BaseExtBean {

	/** 
	 * 序列化标记
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 玩家Id
	 */
	private int playerId;

	/**
	 * 定向推送信息
	 * key Push表的id
	 * value 对应的消息
	 */
	private Map<Integer, Integer> pushMap = new HashMap<Integer, Integer>();

	/**
	 * 定向礼包(登录）
	 * key 礼包id
	 */
	private Map<Integer, LoginDirectional> loginPushMap = new HashMap<Integer, LoginDirectional>();

	@javax.persistence.Basic
	@CacheKey(playerid = true)
	@Column(name = "player_id")
	public int getPlayerId() {
		return playerId;
	}
	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	@Transient
	public Map<Integer, Integer> getPushMap() {
		// Returns the live map, so callers change this record directly. The setter swaps the
		// reference without copying it.
		return pushMap;
	}

	public void setPushMap(Map<Integer, Integer> pushMap) {
		this.pushMap = pushMap;
	}

	@Transient
	public Map<Integer, LoginDirectional> getLoginPushMap() {
		// Same live-map behaviour as pushMap, keyed by gift id.
		return loginPushMap;
	}

	public void setLoginPushMap(Map<Integer, LoginDirectional> loginPushMap) {
		this.loginPushMap = loginPushMap;
	}
}
