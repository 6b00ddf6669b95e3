/*
 * Holds an int id and an int selectType, passing 3, 37 to AbstractData, each set and read through
 * a plain accessor pair with no checks.
 */
package com.privelix.empire.protocol.data.admin;

import com.privelix.protocol.data.AbstractData;

public class GetDataById extends AbstractData {
	private int id;
	private int selectType;

	public GetDataById(int sessionId, int serial) {
		super((byte) 3, (byte) 37, sessionId, serial);
	}

	public GetDataById() {
		super((byte) 3, (byte) 37);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getSelectType() {
		return selectType;
	}

	public void setSelectType(int selectType) {
		this.selectType = selectType;
	}
}
