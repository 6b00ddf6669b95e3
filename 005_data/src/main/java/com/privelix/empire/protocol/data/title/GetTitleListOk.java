/*
 * Holds six arrays, four of int and two of String, and passes the byte pair 22 and 8 to
 * AbstractData. Setters keep the given references and getters return them unchanged. No length
 * check ties the arrays together, so they stay the same size only if whoever fills them makes it
 * so.
 */
package com.privelix.empire.protocol.data.title;

import com.privelix.protocol.data.AbstractData;

public class GetTitleListOk extends AbstractData {
	private int[] id;
	private int[] sort;
	private String[] name;
	private int[] remain;
	private int[] status;
	private String[] desc;

	public GetTitleListOk(int sessionId, int serial) {
		super((byte) 22, (byte) 8, sessionId, serial);
	}

	public GetTitleListOk() {
		super((byte) 22, (byte) 8);
	}

	public int[] getId() {
		return id;
	}

	public void setId(int[] id) {
		this.id = id;
	}

	public int[] getSort() {
		return sort;
	}

	public void setSort(int[] sort) {
		this.sort = sort;
	}

	public String[] getName() {
		return name;
	}

	public void setName(String[] name) {
		this.name = name;
	}

	public int[] getRemain() {
		return remain;
	}

	public void setRemain(int[] remain) {
		this.remain = remain;
	}

	public int[] getStatus() {
		return status;
	}

	public void setStatus(int[] status) {
		this.status = status;
	}

	public String[] getDesc() {
		return desc;
	}

	public void setDesc(String[] desc) {
		this.desc = desc;
	}
}
