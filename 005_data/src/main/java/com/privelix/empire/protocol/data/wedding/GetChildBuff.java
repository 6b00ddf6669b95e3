/*
 * Request for the buffs of one child, identified only by childId. The reply type GetChildBuffOk is
 * coded 76, one above this request's 75.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取子嗣Buff
 * 
 * 请求
 *
 */
public class GetChildBuff extends AbstractData{
	private int childId;

	public GetChildBuff(int sid, int tail){
		super((byte) 84, (byte) 75, sid ,tail);
	}
	
	public GetChildBuff(){
		super((byte) 84, (byte) 75);
	}

	public int getChildId() {
		return childId;
	}

	public void setChildId(int childId) {
		this.childId = childId;
	}
	
	
}
