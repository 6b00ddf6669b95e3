/*
 * Reply to a wish-pool claim under codes 67 and 43. It holds an int ticket and a boolean endWish,
 * which default to 0 and false until set.
 */
package com.privelix.empire.protocol.data.activities;

import com.privelix.protocol.data.AbstractData;

/** 
 * 领取许愿池奖励成功
 */
public class ReceiveWishPoolOk extends AbstractData{

	private int ticket;
	// 是否结束
	private boolean endWish;
	
	public ReceiveWishPoolOk(int sessionId, int serialNo) {
		super((byte) 67, (byte) 43, sessionId, serialNo);
	}

	public ReceiveWishPoolOk() {
		super((byte) 67, (byte) 43);
	}

	public int getTicket() {
		return ticket;
	}

	public void setTicket(int ticket) {
		this.ticket = ticket;
	}

	public boolean getEndWish() {
		return endWish;
	}

	public void setEndWish(boolean endWish) {
		this.endWish = endWish;
	}

}
