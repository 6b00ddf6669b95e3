/*
 * Request for the remaining cooldown times at one wedding venue, named by its configured id. The
 * answer is GetCDTimeOK, coded 55 after this request's 54.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取CD时间
 *
 */
public class GetCDTime extends AbstractData{
	/**
	 * 婚场配置的Id
	 */
	private int weddingHallId;

	public GetCDTime(int sid, int tail){
		super((byte) 84, (byte) 54, sid ,tail);
	}
	
	public GetCDTime(){
		super((byte) 84, (byte) 54);
	}

	public int getWeddingHallId() {
		return weddingHallId;
	}

	public void setWeddingHallId(int weddingHallId) {
		this.weddingHallId = weddingHallId;
	}
	
	
}
