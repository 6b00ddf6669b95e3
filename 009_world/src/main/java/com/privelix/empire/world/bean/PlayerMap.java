package com.privelix.empire.world.bean;

/**
 * 玩家地图信息
 * 
 */
public class PlayerMap {
	/** 地图ID */
	private int mapId;
	/** 地图类型 */
	private byte mapType;
	/** 星级 */
	private int star;
	/** 通过次数 */
	private int passTimes;
	/** 当天进入次数 */
	private int playTimes;
	/** 当天重置次数 */
	private int resetTimes;
	/** 掉落倍数 */
	private byte factor;

	/**
	 * @return the mapId
	 */
	public int getMapId() {
		return mapId;
	}

	/**
	 * @param mapId
	 *            the mapId to set
	 */
	public void setMapId(int mapId) {
		this.mapId = mapId;
	}

	/**
	 * @return the mapType
	 */
	public byte getMapType() {
		return mapType;
	}

	/**
	 * @param mapType
	 *            the mapType to set
	 */
	public void setMapType(byte mapType) {
		this.mapType = mapType;
	}

	/**
	 * @return the star
	 */
	public int getStar() {
		return star;
	}

	/**
	 * @param star
	 *            the star to set
	 */
	public void setStar(int star) {
		this.star = star;
	}

	/**
	 * @return the passTimes
	 */
	public int getPassTimes() {
		return passTimes;
	}

	/**
	 * @param passTimes
	 *            the passTimes to set
	 */
	public void setPassTimes(int passTimes) {
		this.passTimes = passTimes;
	}

	/**
	 * @return the playTimes
	 */
	public int getPlayTimes() {
		return playTimes;
	}

	/**
	 * @param playTimes
	 *            the playTimes to set
	 */
	public void setPlayTimes(int playTimes) {
		this.playTimes = playTimes;
	}

	/**
	 * @return the resetTimes
	 */
	public int getResetTimes() {
		return resetTimes;
	}

	/**
	 * @param resetTimes
	 *            the resetTimes to set
	 */
	public void setResetTimes(int resetTimes) {
		this.resetTimes = resetTimes;
	}

	/**
	 * @return the factor
	 */
	public byte getFactor() {
		return factor;
	}

	/**
	 * @param factor
	 *            the factor to set
	 */
	public void setFactor(byte factor) {
		this.factor = factor;
	}

}
