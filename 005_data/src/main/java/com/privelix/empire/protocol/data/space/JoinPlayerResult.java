/*
 * Reports the outcome of a join as an int result plus two item arrays, with only accessors. itemId
 * and count are separate arrays, so an entry built from index i of both only holds together when
 * their lengths match.
 */
package com.privelix.empire.protocol.data.space;

import com.privelix.protocol.data.AbstractData;

public class JoinPlayerResult extends AbstractData {
	private int result;
	private int[] itemId;
	private int[] count;

	public JoinPlayerResult(int sessionId, int serial) {
		super((byte) 15, (byte) 75, sessionId, serial);
	}

	public JoinPlayerResult() {
		super((byte) 15, (byte) 75);
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public int[] getItemId() {
		return itemId;
	}

	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}

	public int[] getCount() {
		return count;
	}

	public void setCount(int[] count) {
		this.count = count;
	}
}
