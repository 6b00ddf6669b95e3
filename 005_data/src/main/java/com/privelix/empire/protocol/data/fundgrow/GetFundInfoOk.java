/*
 * Fundgrow message with code pair 114/4 holding a buy flag, a totalreceive int and two int arrays.
 * Until their setters run, buy is false, totalreceive is 0 and both arrays are null.
 */
package com.privelix.empire.protocol.data.fundgrow;

import com.privelix.protocol.data.AbstractData;

public class GetFundInfoOk extends AbstractData {
	private boolean buy;
	private int totalreceive;
	private int[] levellist;
	private int[] receivelist;

	public GetFundInfoOk(int sessionId, int serial) {
		super((byte) 114, (byte) 4, sessionId, serial);
	}

	public GetFundInfoOk() {
		super((byte) 114, (byte) 4);
	}

	public boolean getBuy() {
		return buy;
	}

	public void setBuy(boolean buy) {
		this.buy = buy;
	}

	public int getTotalreceive() {
		return totalreceive;
	}

	public void setTotalreceive(int totalreceive) {
		this.totalreceive = totalreceive;
	}

	public int[] getLevellist() {
		return levellist;
	}

	/**
	 * Stores the given array by reference. levellist and receivelist are separate arrays, and the
	 * class does not check that their lengths match.
	 */
	public void setLevellist(int[] levellist) {
		this.levellist = levellist;
	}

	public int[] getReceivelist() {
		return receivelist;
	}

	public void setReceivelist(int[] receivelist) {
		this.receivelist = receivelist;
	}
}
