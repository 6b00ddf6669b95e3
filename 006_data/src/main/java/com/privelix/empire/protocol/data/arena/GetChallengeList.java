/*
 * Holds a message with a refresh flag and three int arrays, each stored and returned as given. The
 * constructors fix codes 65 and 19 for AbstractData.
 */
package com.privelix.empire.protocol.data.arena;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求任务列表.(协议号65,功能号19)
 * 
 *
 */
public class GetChallengeList extends AbstractData {
	
	private boolean isRefresh;
	private int[] areaId;
	private int[] playerId;
	/**
	 * isBeat is an int array, not a boolean one, so any int value is accepted; like the other
	 * arrays, it is null until set.
	 */
	private int[] isBeat;
	

	public int[] getIsBeat() {
		return isBeat;
	}

	public void setIsBeat(int[] isBeat) {
		this.isBeat = isBeat;
	}

	public GetChallengeList(int i, int j) {
		super((byte) 65, (byte) 19,
				i, j);
	}

	public GetChallengeList() {
		super((byte) 65, (byte) 19);
	}

	public boolean getIsRefresh() {
		return isRefresh;
	}

	public void setIsRefresh(boolean isRefresh) {
		this.isRefresh = isRefresh;
	}

	public int[] getAreaId() {
		return areaId;
	}

	public void setAreaId(int[] areaId) {
		this.areaId = areaId;
	}

	public int[] getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
	}
	
}
