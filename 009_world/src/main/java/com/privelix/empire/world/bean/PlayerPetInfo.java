/*
 * Stores one player's divine pet data: the pets owned, the open pet count, lottery counts and
 * free-draw times, store refresh and purchase data, and fetter and force-rank checkpoints. It is
 * cached with loadtype 1 under the player id and bound to the game_player_pet_info table. Only
 * playerId is mapped as a JPA column; every other getter is marked @Transient, so JPA does not map
 * those values as columns.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 角色神宠信息
 */
@Entity
@Table(name = "game_player_pet_info")
@BeanInfo(loadtype = 1)
public class PlayerPetInfo extends BaseExtBean {

	private static final long serialVersionUID = 1L;

	private int playerId;// 角色编号
	private int flag;// 当前开放神宠到几号
	private int lotteryTimes;// 抽神宠次数
	private long freeTimeLottery_1;// 免费抽卡时间（普通）
	private long freeTimeLottery_2;// 免费抽卡时间（高级）
	private List<PlayerPet> playerPetList = new ArrayList<PlayerPet>();// 已拥有宠物列表
	private Date refreshStoreDate;// 刷新神兽商店日期
	/**
	 * Has no initializer, so it is null until a map is set. Counts are held as Byte, which limits
	 * them to -128 through 127.
	 */
	private Map<Integer, Byte> purchaseMap;// 神宠商店购买数量
	private int refreshTimes;// 刷新次数
	// 记录存在于背包之外的神宠itemId值
	private Set<Integer> petItemIdSet = new HashSet<>();
	// 当前已经检查的战力等级
	private int checkForceRank = 0;
	// 已经开启羁绊的神宠编号
	private int openPetsFetters = 0;

	/**
	 * Mapped to the player_id column and used as the cache key for the player.
	 */
	@Basic
	@Column(name = "player_id")
	@CacheKey(playerid = true)
	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	/***************************************************
	 ****** 以下是持久化字段
	 ***************************************************/
	@Transient
	public List<PlayerPet> getPlayerPetList() {
		return playerPetList;
	}

	public void setPlayerPetList(List<PlayerPet> playerPetList) {
		this.playerPetList = playerPetList;
	}

	@Transient
	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	@Transient
	public int getLotteryTimes() {
		return lotteryTimes;
	}

	public void setLotteryTimes(int lotteryTimes) {
		this.lotteryTimes = lotteryTimes;
	}

	@Transient
	public long getFreeTimeLottery_1() {
		return freeTimeLottery_1;
	}

	public void setFreeTimeLottery_1(long freeTimeLottery_1) {
		this.freeTimeLottery_1 = freeTimeLottery_1;
	}

	@Transient
	public long getFreeTimeLottery_2() {
		return freeTimeLottery_2;
	}

	public void setFreeTimeLottery_2(long freeTimeLottery_2) {
		this.freeTimeLottery_2 = freeTimeLottery_2;
	}

	public int incrFlag() {
		// Pre-increments and returns the new value, so a flag of 3 becomes 4 and 4 is returned.
		return ++flag;
	}

	@Transient
	public Date getRefreshStoreDate() {
		return refreshStoreDate;
	}

	public void setRefreshStoreDate(Date refreshStoreDate) {
		this.refreshStoreDate = refreshStoreDate;
	}

	@Transient
	public Map<Integer, Byte> getPurchaseMap() {
		return purchaseMap;
	}

	public void setPurchaseMap(Map<Integer, Byte> purchaseMap) {
		this.purchaseMap = purchaseMap;
	}

	@Transient
	public int getRefreshTimes() {
		return refreshTimes;
	}

	public void setRefreshTimes(int refreshTimes) {
		this.refreshTimes = refreshTimes;
	}

	@Transient
	public Set<Integer> getPetItemIdSet() {
		return petItemIdSet;
	}

	public void setPetItemIdSet(Set<Integer> petItemIdSet) {
		this.petItemIdSet = petItemIdSet;
	}

	@Transient
	public int getCheckForceRank() {
		return checkForceRank;
	}

	public void setCheckForceRank(int checkForceRank) {
		this.checkForceRank = checkForceRank;
	}


	@Transient
	public int getOpenPetsFetters() {
		return openPetsFetters;
	}

	public void setOpenPetsFetters(int openPetsFetters) {
		this.openPetsFetters = openPetsFetters;
	}
}
