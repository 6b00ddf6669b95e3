/*
 * Lists daily maps as parallel arrays, where index i of section, passTime, mapId, isOpen,
 * resetTimes, resetCount and canRaid all describe the same map. Both constructors pass 0x63, 0x0c,
 * one past GetDailyMap's 0x0b.
 */
package com.privelix.empire.protocol.data.map;

import com.privelix.protocol.data.AbstractData;

public class GetDailyMapOk extends AbstractData {

	public GetDailyMapOk(int sessionId, int serial) {
		super((byte) 0x63, (byte) 0x0c,sessionId,serial);
	}

	public GetDailyMapOk() {
		super((byte) 0x63, (byte) 0x0c);
	}

	/**
	 * These four arrays have no doc comments but follow the same per-map indexing as the counters
	 * declared below.
	 */
	private int[] section;
	private int[] passTime;
	private int[] mapId;
	private boolean[] isOpen;
	
	/** 剩余开启次数 */
	private int[] resetTimes;
	/** 已经重置的次数 */
	private int[] resetCount;
	/** 可扫荡的次数 */
	private int[] canRaid;
	
	public int[] getSection() {
		return section;
	}

	/**
	 * Every setter here keeps the caller's array without copying, and none checks that the lengths
	 * agree.
	 */
	public void setSection(int[] section) {
		this.section = section;
	}

	public int[] getPassTime() {
		return passTime;
	}

	public void setPassTime(int[] passTime) {
		this.passTime = passTime;
	}

	public int[] getMapId() {
		return mapId;
	}

	public void setMapId(int[] mapId) {
		this.mapId = mapId;
	}

	public boolean[] getIsOpen() {
		return isOpen;
	}

	public void setIsOpen(boolean[] isOpen) {
		this.isOpen = isOpen;
	}

	public int[] getResetTimes() {
		return resetTimes;
	}

	public void setResetTimes(int[] resetTimes) {
		this.resetTimes = resetTimes;
	}

	public int[] getResetCount() {
		return resetCount;
	}

	public void setResetCount(int[] resetCount) {
		this.resetCount = resetCount;
	}

	public int[] getCanRaid() {
		return canRaid;
	}

	public void setCanRaid(int[] canRaid) {
		this.canRaid = canRaid;
	}

}
