/*
 * A field-free AbstractData; both constructors only pass the byte pair 26 and 22.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

/**
 * 创建家园
 */
public class CreateHomeOk extends AbstractData {
	
	public CreateHomeOk(int pid, int sn) {
		super((byte) 26, (byte) 22, pid, sn);
	}

	public CreateHomeOk() {
		super((byte) 26, (byte) 22);
	}
	
	
}
