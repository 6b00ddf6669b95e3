/*
 * A plain holder for one player's activity state, with no persistence annotations. Every int field
 * starts at 0 and every collection starts empty. The getters hand out the live collections, so
 * callers change them in place rather than through the setters.
 */
package com.privelix.empire.world.bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;
import org.apache.mina.util.ConcurrentHashSet;

public class PlayerActivityInfo {
	Logger log = Logger.getLogger(PlayerActivityInfo.class);
	/**
	 * nums, status and rebates are plain ArrayLists. Only day_num, rewardSet, lotteryReward and
	 * store use concurrent types.
	 */
	private  List<Integer> nums = new ArrayList<>();
	private  List<Integer> status = new ArrayList<>();
	private List<Integer> rebates = new ArrayList<>();
	private int count;
	/**
	 * lastLoadTime is kept as a String, so its format is whatever callers write into it.
	 */
	private String lastLoadTime ;
	private int version;
	private ConcurrentHashMap<Integer, Integer> day_num = new ConcurrentHashMap<>();
	private ConcurrentHashSet<Integer> rewardSet = new ConcurrentHashSet<Integer>();//领取记录set
	private int lotteryNum = 0;//已抽奖次数
	private Set<Integer> lotteryReward = new ConcurrentHashSet<Integer>();//已领取的抽奖次数对应的奖励等级
	private int day = 0;
	private Map<String,String> store = new ConcurrentHashMap<>();
	public List<Integer> getNums() {
		return nums;
	}
	public void setNums(List<Integer> nums) {
		this.nums = nums;
	}
	public List<Integer> getStatus() {
		return status;
	}
	public void setStatus(List<Integer> status) {
		this.status = status;
	}
	public List<Integer> getRebates() {
		return rebates;
	}
	public void setRebates(List<Integer> rebates) {
		this.rebates = rebates;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public String getLastLoadTime() {
		return lastLoadTime;
	}
	public void setLastLoadTime(String lastLoadTime) {
		this.lastLoadTime = lastLoadTime;
	}
	public int getVersion() {
		return version;
	}
	public void setVersion(int version) {
		this.version = version;
	}
	public ConcurrentHashMap<Integer, Integer> getDay_num() {
		return day_num;
	}
	public void setDay_num(ConcurrentHashMap<Integer, Integer> day_num) {
		this.day_num = day_num;
	}
	public ConcurrentHashSet<Integer> getRewardSet() {
		return rewardSet;
	}
	public void setRewardSet(ConcurrentHashSet<Integer> rewardSet) {
		this.rewardSet = rewardSet;
	}
	public int getLotteryNum() {
		return lotteryNum;
	}
	public void setLotteryNum(int lotteryNum) {
		this.lotteryNum = lotteryNum;
	}
	public Set<Integer> getLotteryReward() {
		return lotteryReward;
	}
	/**
	 * Each setter replaces the whole collection. setDay_num and setRewardSet require the
	 * concurrent types, but setLotteryReward and setStore accept any Set or Map, so those two
	 * fields stay concurrent only when callers pass concurrent instances.
	 */
	public void setLotteryReward(Set<Integer> lotteryReward) {
		this.lotteryReward = lotteryReward;
	}
	public int getDay() {
		return day;
	}
	public void setDay(int day) {
		this.day = day;
	}

	public Map<String, String> getStore() {
		return store;
	}
	public void setStore(Map<String, String> store) {
		this.store = store;
	}
	
	
	
}
