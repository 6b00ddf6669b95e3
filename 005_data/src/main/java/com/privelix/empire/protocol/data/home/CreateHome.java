/*
 * A field-free AbstractData; both constructors only pass the byte pair 26 and 21.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

/**
 * 创建家园
 * 
 *
 */
public class CreateHome extends AbstractData {

	public CreateHome(int pid, int sn) {
		super((byte) 26, (byte) 21, pid, sn);
	}

	public CreateHome() {
		super((byte) 26, (byte) 21);
	}

}
