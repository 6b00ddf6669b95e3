/*
 * Carries four ints and a name as single values, and passes the byte pair 22 and 9 to
 * AbstractData. Its fields match the arrays of GetTitleListOk one for one, except desc, which has
 * no counterpart here.
 */
package com.privelix.empire.protocol.data.title;

import com.privelix.protocol.data.AbstractData;

public class UpdateTitle extends AbstractData {
	private int id;
	private int sort;
	private String name;
	private int remain;
	private int status;

	public UpdateTitle(int sessionId, int serial) {
		super((byte) 22, (byte) 9, sessionId, serial);
	}

	public UpdateTitle() {
		super((byte) 22, (byte) 9);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getRemain() {
		return remain;
	}

	public void setRemain(int remain) {
		this.remain = remain;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
