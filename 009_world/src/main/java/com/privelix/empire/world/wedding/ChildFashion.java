/*
 * Describes one fashion item owned by a child, with a lifetime in days counted from buyDate.
 * setNum collapses every negative day count to -1, which isOverTime and getLeaveTime treat as
 * permanent. Numeric extras are stored in a concurrent string-keyed map that Jackson serializes.
 * Each extra is keyed by its byte type's decimal string, and the fighting value has its own key in
 * the same map.
 */
package com.privelix.empire.world.wedding;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.privelix.empire.world.common.util.JsonDateDeserialize;
import com.privelix.empire.world.common.util.JsonDateSerializer;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 宝宝时装
 *
 */
public class ChildFashion {
	/**
	 * 道具ID
	 */
	private int itemId;
	
	/**
	 * 持有道具ID(穿戴中)
	 */
	private int playerItemId;
	/**
	 * 天数(负数为永久)
	 */
	private int num;
	/**
	 * 属主ID
	 */
	private int ownerId;
	/**
	 * 购买时间
	 */
	private Date buyDate;
	/**
	 * 是否正在使用
	 */
	private boolean isUse = false;
	
	private int color = 0;
	
	/**
	 * 扩展 可用于保存战斗力
	 */
	@JsonProperty
	private Map<String, Object> extMap = new ConcurrentHashMap<String, Object>();
	

	public int getItemId() {
		return itemId;
	}
	public void setItemId(int itemId) {
		this.itemId = itemId;
	}
	
	public int getPlayerItemId() {
		return playerItemId;
	}
	public void setPlayerItemId(int playerItemId) {
		this.playerItemId = playerItemId;
	}
	
	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		if (num < 0) {
			num = -1;
		}
		this.num = num;
	}
	public int getOwnerId() {
		return ownerId;
	}
	public void setOwnerId(int ownerId) {
		this.ownerId = ownerId;
	}
	
	@JsonSerialize(using = JsonDateSerializer.class)
	public Date getBuyDate() {
		return buyDate;
	}
	@JsonDeserialize(using = JsonDateDeserialize.class)
	public void setBuyDate(Date buyDate) {
		this.buyDate = buyDate;
	}
	public boolean isUse() {
		return isUse;
	}
	public void setUse(boolean isUse) {
		this.isUse = isUse;
	}
	public int getColor() {
		return color;
	}
	public void setColor(int color) {
		this.color = color;
	}
	
	/**
	 * Parses the stored value's string form, so a value read back from JSON as text still works,
	 * and a non-numeric value throws NumberFormatException. Example: setProperty((byte) 2, 7)
	 * stores key "2".
	 */
	public int getProperty(byte type) {
		if (extMap.get(String.valueOf(type)) != null) {
			return Integer.parseInt(extMap.get(String.valueOf(type)).toString());
		} else {
			return 0;
		}
	}
	
	public void setProperty(byte type, int value) {
		extMap.put(String.valueOf(type), value);
	}
	public void clearProperty(byte type) {
		extMap.remove(String.valueOf(type));
	}
	
	@JsonIgnore
	public int getFighting() {
		if (extMap.get("fighting") != null) {
			return Integer.parseInt(extMap.get("fighting").toString());
		} else {
			return 0;
		}
	}
	
	public void setFighting(int fighting) {
		extMap.put("fighting", fighting);
	}
	
	@JsonIgnore
	public boolean isOverTime() {
		// A timed item needs buyDate set. num 0 counts as expired at once because haveTime is 0.
		if (num < 0) {
			return false;
		} else {
			long costTime = System.currentTimeMillis() - getBuyDate().getTime();
			// The 24L keeps the product in long. Example: num 3 gives 259200000 ms; an item bought
			// 2 days ago has 86400000 left, so it is not over time.
			long haveTime = num * 24L * 60 * 60 * 1000;
			return haveTime - costTime <= 0;
		}
	}
	
	@JsonIgnore
	public long getLeaveTime() {
		if (num < 0) {
			return -1L;
		} else if (num == 0) {
			return 0L;
		} else {
			long costTime = System.currentTimeMillis() - getBuyDate().getTime();
			long haveTime = num * 24L * 60 * 60 * 1000;
			long laveTime = haveTime - costTime;
			// Expired items report 0 rather than a negative remainder, while -1 stays reserved for
			// permanent items.
			return (laveTime < 0) ? 0 : laveTime;
		}
	}

}
