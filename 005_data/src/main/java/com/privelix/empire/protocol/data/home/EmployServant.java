/*
 * Request to hire a general. It carries one int, petId, and passes the bytes 26 and 43 to
 * AbstractData to mark its type.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

/**
 * 雇佣将领
 * 
 *
 */
public class EmployServant extends AbstractData {
	private int petId;//伙伴Id
	public EmployServant(int sessionId, int serialId) {
		super((byte) 26, (byte) 43, sessionId, serialId);
	}
	public EmployServant() {
		super((byte) 26, (byte) 43);
	}
	public int getPetId() {
		return petId;
	}
	public void setPetId(int petId) {
		this.petId = petId;
	}
	
}
