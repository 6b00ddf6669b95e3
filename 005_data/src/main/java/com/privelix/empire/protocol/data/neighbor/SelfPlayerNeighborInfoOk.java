/*
 * Holds the player's own neighbor state: coordinates as strings, a wander flag with its remaining
 * seconds, two int timing values and a key. The valueOf factory creates the instance with the
 * no-argument constructor and fills every field through the setters. Its result therefore carries
 * the byte pair (124, 10) with no packageMode or optCode.
 */
package com.privelix.empire.protocol.data.neighbor;

import com.privelix.protocol.data.AbstractData;

/**
 * 自己的附近信息返回
 * 
 */
public class SelfPlayerNeighborInfoOk extends AbstractData {
	
	/**
	 * Latitude and longitude are kept as strings exactly as given, and nothing here parses or
	 * checks them.
	 */
	private String lat;
	private String lon;
	private int wanderLeftSecond;
	private boolean wander;
	private int updateLocationTimestamp;
	private int searchTime;
	private String key;
	
	/**
	 * The three int arguments share one type, so swapping wanderLeftSecond,
	 * updateLocationTimestamp and searchTime still compiles. Note that wander is passed sixth,
	 * after searchTime.
	 */
	public static SelfPlayerNeighborInfoOk valueOf(String lat, String lon, int wanderLeftSecond, 
			int updateLocationTimestamp, int searchTime, boolean wander, String key) {
		SelfPlayerNeighborInfoOk data = new SelfPlayerNeighborInfoOk();
		data.setLat(lat);
		data.setLon(lon);
		data.setWanderLeftSecond(wanderLeftSecond);
		data.setUpdateLocationTimestamp(updateLocationTimestamp);
		data.setSearchTime(searchTime);
		data.setWander(wander);
		data.setKey(key);
		return data;
	}
	
	public SelfPlayerNeighborInfoOk(byte packageMode, byte optCode) {
		super((byte) 124, (byte) 10, packageMode, optCode);
	}
	
	public SelfPlayerNeighborInfoOk() {
		super((byte) 124, (byte) 10);
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLon() {
		return lon;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

	public int getWanderLeftSecond() {
		return wanderLeftSecond;
	}

	public void setWanderLeftSecond(int wanderLeftSecond) {
		this.wanderLeftSecond = wanderLeftSecond;
	}

	public boolean getWander() {
		return wander;
	}

	public void setWander(boolean wander) {
		this.wander = wander;
	}

	public int getUpdateLocationTimestamp() {
		return updateLocationTimestamp;
	}

	public void setUpdateLocationTimestamp(int updateLocationTimestamp) {
		this.updateLocationTimestamp = updateLocationTimestamp;
	}

	public int getSearchTime() {
		return searchTime;
	}

	public void setSearchTime(int searchTime) {
		this.searchTime = searchTime;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

}
