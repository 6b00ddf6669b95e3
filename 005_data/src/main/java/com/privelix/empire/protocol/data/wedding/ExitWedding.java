/*
 * Request to leave a wedding venue, naming the venue by its configured id. Its reply is
 * ExitWeddingOK, coded 25 after this request's 24.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

/**
 * 退出婚场
 *
 */
public class ExitWedding extends AbstractData{
	/**
	 * 婚场配置的Id
	 */
	private int weddingHallId;

	public ExitWedding(int sid, int tail){
		super((byte) 84, (byte) 24, sid ,tail);
	}
	
	public ExitWedding(){
		super((byte) 84, (byte) 24);
	}

	public int getWeddingHallId() {
		return weddingHallId;
	}

	public void setWeddingHallId(int weddingHallId) {
		this.weddingHallId = weddingHallId;
	}
	
	
}
