/*
 * Holds the same two plain ints as Record, id and typeId, under the pair 120, 111; both read 0
 * until set, and RecordMesOk follows with 120, 112.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class RecordMes extends AbstractData {
	private int id;
	private int typeId;

	public RecordMes(int sessionId, int serial) {
		super((byte) 120, (byte) 111, sessionId, serial);
	}

	public RecordMes() {
		super((byte) 120, (byte) 111);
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
