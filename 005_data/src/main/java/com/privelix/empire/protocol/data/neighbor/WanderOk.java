/*
 * Fieldless; both constructors give AbstractData the fixed byte pair (124, 4).
 */
package com.privelix.empire.protocol.data.neighbor;

import com.privelix.protocol.data.AbstractData;

/**
 * 邀请功能开启/关闭返回
 * 
 */
public class WanderOk extends AbstractData {
	
	public WanderOk(byte packageMode, byte optCode) {
		super((byte) 124, (byte) 4, packageMode, optCode);
	}
	
	public WanderOk() {
		super((byte) 124, (byte) 4);
	}

}
