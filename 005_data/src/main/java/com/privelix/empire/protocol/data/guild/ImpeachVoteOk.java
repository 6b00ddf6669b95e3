/*
 * Carries only the bytes 0x20 and 0x48, one above ImpeachVote's 0x47, plus optional session data.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

/**
 * 弹劾投票结果
 */
public class ImpeachVoteOk extends AbstractData {

	public ImpeachVoteOk(int sessionId, int serial) {
		super((byte) 0x20, (byte) 0x48, sessionId, serial);
	}

	public ImpeachVoteOk(){
		super((byte) 0x20, (byte) 0x48);
	}
	
}
