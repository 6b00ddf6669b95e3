/*
 * Passes 125 and 42 to AbstractData and carries one String array, mes. It stays null until setMes
 * is called and is returned as the same reference.
 */
package com.privelix.empire.protocol.data.guildwar;

import com.privelix.protocol.data.AbstractData;

public class GuildFightRecordMesOk extends AbstractData {
	private String[] mes;

	public GuildFightRecordMesOk(int sessionId, int serial) {
		super((byte) 125, (byte) 42, sessionId, serial);
	}

	public GuildFightRecordMesOk() {
		super((byte) 125, (byte) 42);
	}

	public String[] getMes() {
		return mes;
	}

	public void setMes(String[] mes) {
		this.mes = mes;
	}
}
