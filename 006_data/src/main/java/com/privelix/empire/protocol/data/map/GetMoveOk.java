/*
 * Reply that carries a current count and a scene id as two plain ints, both zero until set. Both
 * constructors pass 15 and 3 to AbstractData.
 */
package com.privelix.empire.protocol.data.map;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取每次移动所消耗的活力次数
 */
public class GetMoveOk extends AbstractData {
	private int currCount; //当前的次数
	private int scenesId;
	public GetMoveOk(int serverModelId, int methodNo) {
		super((byte) 15, (byte) 3,serverModelId, methodNo);
	}
	public GetMoveOk() {
		super((byte) 15, (byte) 3);
	}
	public int getCurrCount() {
		return currCount;
	}
	public void setCurrCount(int currCount) {
		this.currCount = currCount;
	}
	public int getScenesId() {
		return scenesId;
	}
	public void setScenesId(int scenesId) {
		this.scenesId = scenesId;
	}
	
}
