/*
 * Request to withdraw the player's marriage listing, with no fields; only its type codes, 84 and
 * 106, carry meaning.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

/**
 * 取消征婚
 *
 */
public class CancelDatingServiceSign extends AbstractData{

	public CancelDatingServiceSign(int sid, int tail){
		super((byte) 84, (byte) 106, sid ,tail);
	}
	
	public CancelDatingServiceSign(){
		super((byte) 84, (byte) 106);
	}
	
}
