/*
 * Holds an updateType, an id and three arrays (keys, values and types), passing 3, 41 to
 * AbstractData, each with a getter and setter.
 */
package com.privelix.empire.protocol.data.admin;

import com.privelix.protocol.data.AbstractData;

public class Update extends AbstractData {
	private int updateType;
	private int id;
	/**
	 * keys, values and types are set separately, and nothing here checks that they line up index
	 * for index, so callers that pair them keep the lengths equal.
	 */
	private String[] keys;
	private String[] values;
	private int[] types;

	public Update(int sessionId, int serial) {
		super((byte) 3, (byte) 41, sessionId, serial);
	}

	public Update() {
		super((byte) 3, (byte) 41);
	}

	public int getUpdateType() {
		return updateType;
	}

	public void setUpdateType(int updateType) {
		this.updateType = updateType;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String[] getKeys() {
		return keys;
	}

	public void setKeys(String[] keys) {
		this.keys = keys;
	}

	public String[] getValues() {
		return values;
	}

	public void setValues(String[] values) {
		this.values = values;
	}

	public int[] getTypes() {
		return types;
	}

	public void setTypes(int[] types) {
		this.types = types;
	}
}
