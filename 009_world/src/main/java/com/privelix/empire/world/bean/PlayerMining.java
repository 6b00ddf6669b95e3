/*
 * Holds one player's mining and treasure-box state: item and treasure count maps, a draw count, a
 * start time, the box level and experience, a purchase count and time, a box log list and a
 * transaction history. Only playerId is a JPA column, and every other getter is @Transient. All
 * collections start empty. addTransactionLogs, the only method with logic, keeps the transaction
 * history bounded.
 */
package com.privelix.empire.world.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "game_player_mining")
@BeanInfo(loadtype=1)
public class PlayerMining extends BaseExtBean{

	private static final long serialVersionUID = 1L;
	//玩家ID
	private int playerId;
	//矿产道具的map
	private Map<Integer, Integer> miningItemMap=new HashMap<>();
	//宝藏的map
	private Map<Integer, Integer> treasureMap=new HashMap<>();
	//抽取次数
	private int usemining;
	//开始开通世界宝箱的时间
	private long miningStarTime;
	//宝箱日志List
	private List<PlayerMiningLog> logList=new ArrayList<>();
	//宝箱等级
	private int level=1;
	//宝箱经验
	private int exp;
	//购买次数
	private int buyNum;
	//购买时间
	private long buyTime;
	/**
	 * A LinkedList, so the remove(0) in addTransactionLogs drops the head without shifting the
	 * remaining elements.
	 */
	private List<TransactionLog> transactionLogs=new LinkedList<>();
	
	@Basic
    @CacheKey(playerid = true)
	@Column(name = "player_id")
	public int getPlayerId() {
		return playerId;
	}
	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}
	
	@Transient
	public Map<Integer, Integer> getMiningItemMap() {
		return miningItemMap;
	}
	public void setMiningItemMap(Map<Integer, Integer> miningItemMap) {
		this.miningItemMap = miningItemMap;
	}
	
	@Transient
	public Map<Integer, Integer> getTreasureMap() {
		return treasureMap;
	}
	public void setTreasureMap(Map<Integer, Integer> treasureMap) {
		this.treasureMap = treasureMap;
	}
	
	@Transient
	public int getUsemining() {
		return usemining;
	}
	public void setUsemining(int usemining) {
		this.usemining = usemining;
	}
	
	@Transient
	public long getMiningStarTime() {
		return miningStarTime;
	}
	public void setMiningStarTime(long miningStarTime) {
		this.miningStarTime = miningStarTime;
	}
	
	@Transient
	public List<PlayerMiningLog> getLogList() {
		// Returns the live log list, which callers append to directly; unlike transactionLogs, it
		// has no size cap in this class.
		return logList;
	}
	public void setLogList(List<PlayerMiningLog> logList) {
		this.logList = logList;
	}
	
	@Transient
	public int getLevel() {
		// The level field starts at 1 from its initialiser, while exp, buyNum and usemining start
		// at 0.
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	
	@Transient
	public int getExp() {
		return exp;
	}
	public void setExp(int exp) {
		this.exp = exp;
	}
	
	@Transient
	public int getBuyNum() {
		return buyNum;
	}
	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
	}
	
	@Transient
	public long getBuyTime() {
		return buyTime;
	}
	public void setBuyTime(long buyTime) {
		this.buyTime = buyTime;
	}
	@Transient
	public List<TransactionLog> getTransactionLogs() {
		return transactionLogs;
	}
	public void setTransactionLogs(List<TransactionLog> transactionLogs) {
		this.transactionLogs = transactionLogs;
	}
	@Transient
	@JsonIgnore
	public void addTransactionLogs(TransactionLog log)
	{
		// Appends first and then trims one entry from the front once the size passes 50. Adding
		// the 51st entry leaves 50, with the oldest removed, so a list filled only through this
		// method holds at most 50. It needs transactionLogs to be non-null, which the initialiser
		// provides.
		transactionLogs.add(log);
		if (transactionLogs.size()>50) transactionLogs.remove(0);
	}
	
}
