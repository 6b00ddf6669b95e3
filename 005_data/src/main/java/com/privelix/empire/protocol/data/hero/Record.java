/*
 * Carries an id and a typeId as plain ints over AbstractData under the pair 120, 108; RecordMes
 * has the same two fields under 120, 111.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class Record extends AbstractData {
	private int id;
	private int typeId;

	public Record(int sessionId, int serial) {
		super((byte) 120, (byte) 108, sessionId, serial);
	}

	public Record() {
		super((byte) 120, (byte) 108);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}
}
