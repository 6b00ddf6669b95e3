/*
 * Acknowledges a withdrawn listing with no fields, coded 107, one above the withdrawal request.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

/**
 * 取消征婚
 *
 */
public class CancelDatingServiceSignOk extends AbstractData{

	public CancelDatingServiceSignOk(int sid, int tail){
		super((byte) 84, (byte) 107, sid ,tail);
	}
	
	public CancelDatingServiceSignOk(){
		super((byte) 84, (byte) 107);
	}
	
}
