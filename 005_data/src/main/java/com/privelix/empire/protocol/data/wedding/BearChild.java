/*
 * Request to try for a child. Its one integer picks the attempt mode, and its code 63 sits just
 * below the BearChildOk reply at 64.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

/**
 * 生娃
 *
 */
public class BearChild extends AbstractData{
	/**
	 * 0:代表打光，1：代表召唤乃爸 2：保底
	 */
	private int actionType;

	public BearChild(int sid, int tail){
		super((byte) 84, (byte) 63, sid ,tail);
	}
	
	public BearChild(){
		super((byte) 84, (byte) 63);
	}

	public int getActionType() {
		return actionType;
	}

	public void setActionType(int actionType) {
		this.actionType = actionType;
	}
	
	
	
}
