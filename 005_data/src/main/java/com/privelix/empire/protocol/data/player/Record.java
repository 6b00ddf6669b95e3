/*
 * Message under module 21, command 130, with three int fields: typeId, mapId and id. Each is 0
 * until set, and none depends on another.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

public class Record extends AbstractData {
	private int typeId;
	private int mapId;
	private int id;

	/**
	 * Passes sessionId and serial to AbstractData unchanged.
	 */
	public Record(int sessionId, int serial) {
		super((byte) 21, (byte) 130, sessionId, serial);
	}

	public Record() {
		super((byte) 21, (byte) 130);
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public int getMapId() {
		return mapId;
	}

	public void setMapId(int mapId) {
		this.mapId = mapId;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
