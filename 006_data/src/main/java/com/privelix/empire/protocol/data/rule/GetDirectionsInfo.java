/*
 * Message data object holding one int, genre, tagged with the byte pair 11 and 1 passed to
 * AbstractData.
 */
package com.privelix.empire.protocol.data.rule;

import com.privelix.protocol.data.AbstractData;

public class GetDirectionsInfo extends AbstractData {

	public GetDirectionsInfo(int priority
			, int encrypt) {
		super((byte)11, (byte)1, priority, encrypt);
	}

	public GetDirectionsInfo(){
		super((byte)11, (byte)1);
	}

	
	/**
	 * 引导类型
	 */
	private int genre;
	
	/**
	 * 获取genre
	 * @return genre
	 */
	public int getGenre() {
		// Returns 0 until setGenre is called, since the int field defaults to zero.
		return this.genre;
	}
	
	/**
	 * 设置genre
	 */
	public void setGenre(int genre) {
		this.genre = genre;
	}

}
