/*
 * A request holding one boolean, refresh, on top of the byte pair 61 and 17 passed to
 * AbstractData. refresh reads false unless setRefresh(true) is called.
 */
package com.privelix.empire.protocol.data.trate;

import com.privelix.protocol.data.AbstractData;

public class GetLotteryPanList extends AbstractData {
	public GetLotteryPanList(int id, int sqn) {
		super((byte) 61, (byte) 17, id, sqn);
	}

	public GetLotteryPanList() {
		super((byte) 61, (byte) 17);
	}
	
	private boolean refresh;

	public boolean getRefresh() {
		return refresh;
	}

	public void setRefresh(boolean refresh) {
		this.refresh = refresh;
	}
	
	
	
}
