/*
 * Declares no fields of its own, so the reply holds only the values its constructors pass to
 * AbstractData.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * 许愿返回结果
 *
 */
public class MakeWishOk extends AbstractData {
	public MakeWishOk(int sessionId, int serial) {
		super((byte) 107, (byte) 25, sessionId, serial);
	
		}

	public MakeWishOk() {
		super((byte) 107, (byte) 25);
	
		}

}
