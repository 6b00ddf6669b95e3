/*
 * Holds one player's rune state: which item sits in each opened place, how many of each item the
 * player owns and how many of those are socketed, plus refresh, store and lottery counters. Only
 * the player id is mapped as a column; the other getters are marked transient. useRune, unUseRune
 * and unUseRuneByItemId keep itemUsedNumMap in step with placeToRuneMap, and each socket change
 * calls initLevel. initLevel sums item values through the item service and asks the rune service
 * for the highest matching level ids. Those derived values are computed lazily (runeLevel -1 means
 * not yet computed) and are left out of JSON.
 */
package com.privelix.empire.world.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;
import com.privelix.empire.world.server.service.base.IItemService;
import com.privelix.empire.world.server.service.base.IRuneService;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import java.util.HashMap;
import java.util.Map;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@BeanInfo
@Table(name = "game_player_rune")
public class PlayerRune extends BaseExtBean {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Cache key for this bean, through the getter's playerid flag.
	 */
	private int playerId;
	//针位ID  ；镶嵌物品ID
	private Map<Integer, Integer> placeToRuneMap = new HashMap<Integer, Integer>();
	//物品的 使用次数
	private Map<Integer, Integer> itemUsedNumMap = new HashMap<Integer, Integer>();
	//拥有的物品数量
	private Map<Integer, Integer> playerItemsMap = new HashMap<Integer, Integer>();

	//刷新日期； 刷新次数
	private long refreshDay;
	private int refreshTimes;
	//符石购买表
	private Map<Integer, Integer> playerStoreMap = new HashMap<Integer, Integer>();
	
	//自由抽奖时间
	private long freeLotteryTime;
	//符文普通抽奖次数
	private int t0LotteryTimes;
	//符文高级抽奖次数
	private int t1LotteryTimes;
	
	//这部分动态计算
	private int runeLevel = -1;
	/**
	 * Derived ids: propertyAllId comes from the total level looked up with type -1, and
	 * property1Id to property3Id come from the per-subtype sums; each stays 0 when the rune
	 * service finds no matching level.
	 */
	private int propertyAllId;
	private int property1Id;
	private int property2Id;
	private int property3Id;
	
	@CacheKey(playerid=true)
	@Basic
	@Column(name="player_id")
	public int getPlayerId() {
		return playerId;
	}
	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}
	
	@Transient
	public Map<Integer, Integer> getPlaceToRuneMap() {
		return placeToRuneMap;
	}
	public void setPlaceToRuneMap(Map<Integer, Integer> placeToRuneMap) {
		this.placeToRuneMap = placeToRuneMap;
	}
	@Transient
	public Map<Integer, Integer> getItemUsedNumMap() {
		return itemUsedNumMap;
	}
	public void setItemUsedNumMap(Map<Integer, Integer> itemUsedNumMap) {
		this.itemUsedNumMap = itemUsedNumMap;
	}
	@Transient
	public Map<Integer, Integer> getPlayerItemsMap() {
		return playerItemsMap;
	}
	public void setPlayerItemsMap(Map<Integer, Integer> playerItemsMap) {
		this.playerItemsMap = playerItemsMap;
	}
	
	@Transient
	public long getRefreshDay() {
		return refreshDay;
	}
	public void setRefreshDay(long refreshDay) {
		this.refreshDay = refreshDay;
	}
	@Transient
	public int getRefreshTimes() {
		return refreshTimes;
	}
	public void setRefreshTimes(int refreshTimes) {
		this.refreshTimes = refreshTimes;
	}
	
	@Transient
	public Map<Integer, Integer> getPlayerStoreMap() {
		return playerStoreMap;
	}
	public void setPlayerStoreMap(Map<Integer, Integer> playerStoreMap) {
		this.playerStoreMap = playerStoreMap;
	}
	@Transient
	public long getFreeLotteryTime() {
		return freeLotteryTime;
	}
	public void setFreeLotteryTime(long freeLotteryTime) {
		this.freeLotteryTime = freeLotteryTime;
	}
	@Transient
	public int getT0LotteryTimes() {
		return t0LotteryTimes;
	}
	public void setT0LotteryTimes(int t0LotteryTimes) {
		this.t0LotteryTimes = t0LotteryTimes;
	}
	@Transient
	public int getT1LotteryTimes() {
		return t1LotteryTimes;
	}
	public void setT1LotteryTimes(int t1LotteryTimes) {
		this.t1LotteryTimes = t1LotteryTimes;
	}
	
	@Transient
	@JsonIgnore
	public int getRuneLevel() {
		// The -1 sentinel triggers the first computation; initLevel then overwrites runeLevel, so
		// later calls return the cached values until a socket change recomputes them.
		if (-1 == runeLevel) {
			initLevel();
		}
		return runeLevel;
	}
	
	@Transient
	@JsonIgnore
	public int getPropertyAllId() {
		if (-1 == runeLevel) {
			initLevel();
		}
		return propertyAllId;
	}
	@Transient
	@JsonIgnore
	public int getProperty1Id() {
		if (-1 == runeLevel) {
			initLevel();
		}
		return property1Id;
	}
	@Transient
	@JsonIgnore
	public int getProperty2Id() {
		if (-1 == runeLevel) {
			initLevel();
		}
		return property2Id;
	}
	@Transient
	@JsonIgnore
	public int getProperty3Id() {
		if (-1 == runeLevel) {
			initLevel();
		}
		return property3Id;
	}
	
	@Transient
	@JsonIgnore
	public boolean isPlaceOpen(int placeId) {
		// A place counts as open once openPlace has added its key, even while its value is 0
		// (nothing socketed).
		return placeToRuneMap.containsKey(placeId);
	}
	@Transient
	@JsonIgnore
	public int getItemNum(int itemId) {
		Integer itemNum = playerItemsMap.get(itemId);
		if (null == itemNum) {
			return 0;
		}
		return itemNum;
	}
	@Transient
	@JsonIgnore
	public int getCanUseItemNum(int itemId) {
		// Free copies are owned minus socketed; e.g. 3 owned with 2 socketed gives 1, and an item
		// that was never socketed returns its full owned count.
		Integer itemNum = playerItemsMap.get(itemId);
		if (null == itemNum) {
			return 0;
		}
		
		Integer usedNum = itemUsedNumMap.get(itemId);
		if (null == usedNum) {
			return itemNum;
		}
		
		return itemNum - usedNum;
	}
	@Transient
	@JsonIgnore
	public int getUseItemNum(int itemId) {
		Integer usedNum = itemUsedNumMap.get(itemId);
		if (null == usedNum) {
			return 0;
		}
		
		return usedNum;
	}
	@Transient
	@JsonIgnore
	public synchronized void useRune(int placeId, int newItemId) {
		// A null value means the place was never opened, so nothing changes.
		Integer itemId = placeToRuneMap.get(placeId);//old
		if (null == itemId) {
			return;
		}
		//使用的数量不足
		if (getCanUseItemNum(newItemId) <= 0) {
			return;
		}
		//卸载旧的
		if (itemId > 0) {
			// Frees the old item first, which sets the place to 0 and decrements that item's used
			// count. Re-socketing the same item with 1 owned and 1 used is refused earlier,
			// because getCanUseItemNum returns 0.
			unUseRune(placeId);
		}
		//镶嵌
		placeToRuneMap.put(placeId, newItemId);
		//计算等级
		initLevel();
		//设置使用次数
		Integer usedNum = itemUsedNumMap.get(newItemId);
		// The first socketing of an item starts its used count at 1.
		if (null == usedNum) {
			itemUsedNumMap.put(newItemId, 1);
		} else {
			usedNum++;
			itemUsedNumMap.put(newItemId, usedNum);
		}
	}
	@Transient
	@JsonIgnore
	public synchronized void unUseRune(int placeId) {
		// Passing -1 empties every place but keeps its key, so the places stay open. Overwriting
		// values of existing keys during keySet iteration is not a structural change for HashMap.
		// All used counts are cleared together.
		if (-1 == placeId) {//全部卸载
		    for (Integer place : placeToRuneMap.keySet()) {
		    	placeToRuneMap.put(place, 0);
		    }
		    itemUsedNumMap.clear();
		    //计算等级
		    initLevel();
		}else {
			Integer itemId = placeToRuneMap.get(placeId);//old
			if (null == itemId) {
				return;
			}
			
			//卸载
			placeToRuneMap.put(placeId, 0);
			//计算等级
			initLevel();
			
			// The place was already empty, so there is no used count to decrement.
			if (itemId <= 0) {
				return;
			}
			
			Integer usedNum = itemUsedNumMap.get(itemId);
			if (null == usedNum) {
				return;
			}
			usedNum--;
			// The entry is removed when the count reaches zero, so getUseItemNum and
			// getCanUseItemNum fall back to their null paths.
			if (usedNum > 0) {
				itemUsedNumMap.put(itemId, usedNum);
			}else {
				itemUsedNumMap.remove(itemId);
			}
		}
	}
	
	@Transient
	@JsonIgnore
	public synchronized void unUseRuneByItemId(int itemId) {
		// Finds the highest-numbered place holding the item and frees only that one per call.
		// Place ids of 0 or below never win, because the maximum starts at 0.
		int maxPlaceId = 0;
		
		//准备卸载
		for (Map.Entry<Integer, Integer> entry : placeToRuneMap.entrySet()) {
			if (entry.getValue() == itemId) {
				if (entry.getKey() > maxPlaceId) {
					maxPlaceId = entry.getKey();
				}
			}
		}
		if (maxPlaceId > 0) {
			//卸载
			unUseRune(maxPlaceId);
		}
	}
	
	@Transient
	@JsonIgnore
	public synchronized void openPlace(int placeId) {
		// Reopening an open place returns early, so an item already socketed there is kept.
		if (placeToRuneMap.containsKey(placeId)) {
			return;
		}
		
		placeToRuneMap.put(placeId, 0);
	}
	
	@Transient
	@JsonIgnore
	public void initLevel() {
		// Not synchronized itself; it runs inside the synchronized socket methods or lazily from
		// the getters.
		runeLevel = 0;
		
		int typeLevel1 = 0;
		int typeLevel2 = 0;
		int typeLevel3 = 0;
		
		IItemService itemService = ServiceManager.getManager().getItemService();
		for (Map.Entry<Integer, Integer> entry : placeToRuneMap.entrySet()) {
			// Empty places (value 0) are skipped. Each item's value adds to the total, and also to
			// the bucket for subtype 1, 2 or 3; other subtypes count only toward the total.
			if (entry.getValue() > 0) {
				//计算ITEMLEVEL
				Item item = itemService.getItemById(entry.getValue());
				runeLevel += item.getValue();
				
				if (item.getSubType() == 1) {
					typeLevel1 += item.getValue();
				}else if (item.getSubType() == 2) {
					typeLevel2 += item.getValue();
				}else if (item.getSubType() == 3) {
					typeLevel3 += item.getValue();
				}
			}
		}
		
		propertyAllId = 0;
		property1Id = 0;
		property2Id = 0;
		property3Id = 0;
		//计算等级属性ID
		IRuneService runeService = ServiceManager.getManager().getRuneService();
		// Example: one item of value 3 and subtype 1 plus one of value 2 and subtype 2 give a
		// total of 5, looked up with type -1, and type sums of 3, 2 and 0.
		RuneLevel runeProperty = runeService.getTopRuneLevel((byte) -1, runeLevel);
		if (null != runeProperty) {
			propertyAllId = runeProperty.getId();
		}
		runeProperty = runeService.getTopRuneLevel((byte) 1, typeLevel1);
		if (null != runeProperty) {
			property1Id = runeProperty.getId();
		}
		runeProperty = runeService.getTopRuneLevel((byte) 2, typeLevel2);
		if (null != runeProperty) {
			property2Id = runeProperty.getId();
		}
		runeProperty = runeService.getTopRuneLevel((byte) 3, typeLevel3);
		if (null != runeProperty) {
			property3Id = runeProperty.getId();
		}
	}
	
	@Transient
	@JsonIgnore
	public synchronized void addItem(int itemId, int num) {
		// Adds num to the existing count, or starts the count at num for a new item.
		Integer itemNum = playerItemsMap.get(itemId);
		if (null == itemNum) {
			playerItemsMap.put(itemId, num);
		}else {
			playerItemsMap.put(itemId, itemNum + num);
		}
	}
	
	@Transient
	@JsonIgnore
	public synchronized void remItem(int itemId, int num) {
		Integer itemNum = playerItemsMap.get(itemId);
		if (null != itemNum) {
			// A count that drops to 0 or below removes the entry, and an unknown item is ignored;
			// used counts are not touched here.
			itemNum -= num;
			if (itemNum <= 0) {
				playerItemsMap.remove(itemId);
			}else {
				playerItemsMap.put(itemId, itemNum);
			}
		}
	}
}
