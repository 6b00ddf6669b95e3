package com.privelix.empire.room.bean;

/**
 * 战斗地图
 */
public class BattleMap {
	// 地图ID
	private int id;
	//地图频道
	private short channel;

	/**
	 * 地图ID
	 * 
	 * @return
	 */
	public int getId() {
		return id;
	}

	/**
	 * 地图ID
	 * 
	 * @param id
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Channel is stored as a short, unlike the int channels in Room.
	 */
	public short getChannel() {
		return channel;
	}
	/**
	 * 地图频道
	 * @param channel
	 */
	public void setChannel(short channel) {
		this.channel = channel;
	}
}
