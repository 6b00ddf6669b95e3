/*
 * A field-free AbstractData whose constructors pass the byte pair 26 and 41.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

public class AddServant extends AbstractData {

	public AddServant(int pid, int sn) {
		super((byte) 26, (byte) 41, pid, sn);
	}

	public AddServant() {
		super((byte) 26, (byte) 41);
	}
}
