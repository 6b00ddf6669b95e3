/*
 * Tracks one guild boss fight as a row of game_guild_boss_info. The stored columns are guild, map,
 * section, boss id and HP, damage bonus, challenger count and dare time, plus the last killed
 * boss, player and map. In memory only, it keeps the current challenger set, the cheer records, a
 * store map, buy and save logs and two reward lists. addDareNum and remDareNum keep dareNum equal
 * to the size of darePlayer, provided both change only through those two methods.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseExtBean;
import com.privelix.empire.world.common.util.ServiceUtils;

import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.HashMap;
import com.privelix.empire.world.player.WorldPlayer;

@Entity
@Table(name = "game_guild_boss_info")
@BeanInfo(loadtype = 0)
public class GuildBossInfo extends BaseExtBean {

	private static final long serialVersionUID = 1L;

	private List<StoreLog> buyLogs;
	private int mapId;
	private int sectionId;
	private int boosHP;
	private int hurtAdd;
	/**
	 * This count is persisted while darePlayer is transient. After a row is loaded, or after
	 * setDareNum is called, the count can therefore differ from the size of the set.
	 */
	private int dareNum;
	/**
	 * Starts empty rather than null so addCheer can append at once. If the setter replaces it with
	 * null, addCheer throws.
	 */
	private List<Cheer> cheerList = new ArrayList<Cheer>();
	private int boosId;
	private int guildId;
	private List<ServiceUtils.ParamInfo> killRewards;
	private List<ServiceUtils.ParamInfo> bossRewards;
	private int killedBoosId;
	private int killedPlayer;
	private Map<Integer,Integer> storeList = new HashMap<Integer,Integer>();
	private List<StoreLog> saveLogs;
	private long dareTime;
	/**
	 * Starts as an empty HashSet so the challenge methods can add and remove ids at once. Whether
	 * dareNum changes depends on the contents of this set.
	 */
	private Set<Integer> darePlayer = new HashSet<Integer>();

	@Transient
	public List<StoreLog> getBuyLogs() {
		return buyLogs;
	}

	public void setBuyLogs(List<StoreLog> buyLogs) {
		this.buyLogs = buyLogs;
	}

	@Column(name = "map_id")
	public int getMapId() {
		return mapId;
	}

	public void setMapId(int mapId) {
		this.mapId = mapId;
	}

	@Column(name = "section_id")
	public int getSectionId() {
		return sectionId;
	}

	public void setSectionId(int sectionId) {
		this.sectionId = sectionId;
	}

	@Column(name = "boos_hp")
	public int getBoosHP() {
		return boosHP;
	}

	public void setBoosHP(int boosHP) {
		this.boosHP = boosHP;
	}

	@Column(name = "hurt_add")
	public int getHurtAdd() {
		return hurtAdd;
	}

	public void setHurtAdd(int hurtAdd) {
		this.hurtAdd = hurtAdd;
	}

	@Column(name = "dare_num")
	public int getDareNum() {
		return dareNum;
	}

	public void setDareNum(int dareNum) {
		this.dareNum = dareNum;
	}

	@Transient
	public List<Cheer> getCheerList() {
		return cheerList;
	}

	public void setCheerList(List<Cheer> cheerList) {
		this.cheerList = cheerList;
	}

	@Column(name = "boos_id")
	public int getBoosId() {
		return boosId;
	}

	public void setBoosId(int boosId) {
		this.boosId = boosId;
	}

	@Column(name = "guild_id")
	public int getGuildId() {
		return guildId;
	}

	public void setGuildId(int guildId) {
		this.guildId = guildId;
	}

	@Transient
	public List<ServiceUtils.ParamInfo> getKillRewards() {
		return killRewards;
	}

	public void setKillRewards(List<ServiceUtils.ParamInfo> killRewards) {
		this.killRewards = killRewards;
	}

	@Transient
	public List<ServiceUtils.ParamInfo> getBossRewards() {
		return bossRewards;
	}

	public void setBossRewards(List<ServiceUtils.ParamInfo> bossRewards) {
		this.bossRewards = bossRewards;
	}

	@Column(name = "killed_boos_id")
	public int getKilledBoosId() {
		return killedBoosId;
	}

	public void setKilledBoosId(int killedBoosId) {
		this.killedBoosId = killedBoosId;
	}

	@Column(name = "killed_player")
	public int getKilledPlayer() {
		return killedPlayer;
	}

	public void setKilledPlayer(int killedPlayer) {
		this.killedPlayer = killedPlayer;
	}

	@Transient
	public Map<Integer,Integer> getStoreList() {
		return storeList;
	}

	public void setStoreList(Map<Integer,Integer> storeList) {
		this.storeList = storeList;
	}

	@Transient
	public List<StoreLog> getSaveLogs() {
		return saveLogs;
	}

	public void setSaveLogs(List<StoreLog> saveLogs) {
		this.saveLogs = saveLogs;
	}

	@Column(name = "dare_time")
	public long getDareTime() {
		return dareTime;
	}

	public void setDareTime(long dareTime) {
		this.dareTime = dareTime;
	}

	@Transient
	public Set<Integer> getDarePlayer() {
		return darePlayer;
	}

	public void setDarePlayer(Set<Integer> darePlayer) {
		this.darePlayer = darePlayer;
	}

	/** 最近被击杀的地图 */
	private int killedMapId;

	@Column(name = "killed_map_id")
	public int getKilledMapId() {
		return killedMapId;
	}

	public void setKilledMapId(int killedMapId) {
		this.killedMapId = killedMapId;
	}

	/** 玩家退出挑战 */
	public void remDareNum(Integer playerId) {
		// remove returns true only when the id was present, so a player who never joined, or has
		// already left, does not lower the count. Math.max keeps the count from going below zero
		// even when it is out of step: a dareNum of 0 with a stale id in the set stays 0.
		if (darePlayer.remove(playerId)) {
			dareNum = Math.max(0, dareNum - 1);
		}
	}


	/** 玩家进入挑战 */
	public void addDareNum(int playerId) {
		// add returns false for an id already in the set, so a repeated join is not counted twice.
		// For example, joining player 7 twice moves dareNum from 0 to 1, not 2.
		if (darePlayer.add(playerId)) {
			dareNum++;
		}
	}


	/** 玩家鼓舞记录 */
	public void addCheer(WorldPlayer player, int cost) {
		// The player's id and name are copied into a new Cheer at call time, so later changes to
		// the player do not alter recorded entries. The same player can cheer many times, and each
		// call adds a separate entry.
		cheerList.add(Cheer.valueOf(player.getId(), player.getName(), cost));
	}
}
