/*
 * Has no fields; both constructors pass the fixed byte pair (124, 2) to AbstractData.
 */
package com.privelix.empire.protocol.data.neighbor;

import com.privelix.protocol.data.AbstractData;

/**
 * 位置上报
 * 
 */
public class UploadLocationOk extends AbstractData {
	
	public UploadLocationOk(byte packageMode, byte optCode) {
		super((byte) 124, (byte) 2, packageMode, optCode);
	}
	
	public UploadLocationOk() {
		super((byte) 124, (byte) 2);
	}

}
