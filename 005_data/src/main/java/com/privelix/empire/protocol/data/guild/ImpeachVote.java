/*
 * Fieldless message; both constructors pass the bytes 0x20 and 0x47 to AbstractData.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

/**
 * 弹劾投票
 */
public class ImpeachVote extends AbstractData {

	public ImpeachVote(int sessionId, int serial) {
		super((byte) 0x20, (byte) 0x47, sessionId, serial);
	}

	public ImpeachVote(){
		super((byte) 0x20, (byte) 0x47);
	}
	
}
