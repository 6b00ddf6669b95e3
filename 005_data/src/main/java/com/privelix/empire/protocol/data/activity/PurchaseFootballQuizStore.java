/*
 * Carries one int id for an exchange request. The field is declared after the constructors and
 * stays zero until setId is called.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class PurchaseFootballQuizStore extends AbstractData {

	public PurchaseFootballQuizStore(int sessionId, int serial) {
		super((byte) 107, (byte) 107, sessionId, serial);
	
		}
	public PurchaseFootballQuizStore() {
		super((byte) 107, (byte) 107);
	
		}
	/**
	 * 兑换编号
	 */
	private int id;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
}
