/*
 * Holds a boolean buyResult and two Strings, cost and content, under the byte codes 61 and 55.
 */
package com.privelix.empire.protocol.data.mall;

import com.privelix.protocol.data.AbstractData;

public class BuyResult extends AbstractData {
	/**
	 * A primitive boolean, so a BuyResult never given a value reports false from getBuyResult. In
	 * that case cost and content read null.
	 */
	private boolean buyResult;
	private String cost;
	private String content;

	public BuyResult(int sessionId, int serial) {
		super((byte) 61, (byte) 55, sessionId, serial);
	}

	public BuyResult() {
		super((byte) 61, (byte) 55);
	}

	public boolean getBuyResult() {
		return buyResult;
	}

	public void setBuyResult(boolean buyResult) {
		this.buyResult = buyResult;
	}

	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
