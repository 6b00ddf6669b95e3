/*
 * Request for an item list under code pair (61, 7), carrying one refresh flag that defaults to
 * false.
 */
package com.privelix.empire.protocol.data.trate;

import com.privelix.protocol.data.AbstractData;

public class GetItemList extends AbstractData {
	private boolean isRefresh;

	public GetItemList() {
		super((byte) 61, (byte) 7);
	}

	public GetItemList(int ack, int ret) {
		super((byte) 61, (byte) 7, ack, ret);
	}

	/**
	 * The getter uses the boolean is-form, while the setter keeps the field's full name,
	 * setIsRefresh.
	 */
	public boolean isRefresh() {
		return isRefresh;
	}

	public void setIsRefresh(boolean isRefresh) {
		this.isRefresh = isRefresh;
	}
}
