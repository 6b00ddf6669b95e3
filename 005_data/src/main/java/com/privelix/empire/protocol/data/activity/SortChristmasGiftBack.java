/*
 * Has no fields of its own, so its content is only what the constructors pass to AbstractData.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class SortChristmasGiftBack extends AbstractData {

	public SortChristmasGiftBack(int sessionId, int serial) {
		super((byte) 107, (byte) 68, sessionId, serial);
	
		}
	public SortChristmasGiftBack() {
		super((byte) 107, (byte) 68);
	
		}
}
