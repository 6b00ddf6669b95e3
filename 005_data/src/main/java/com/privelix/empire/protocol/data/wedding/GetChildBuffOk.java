/*
 * Reply to a child buff request that in this class carries only the child id, echoing the request.
 * It has no buff fields of its own.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取子嗣Buff
 * 返回协议集合
 *
 */
public class GetChildBuffOk extends AbstractData{
	private int childId;

	public GetChildBuffOk(int sid, int tail){
		super((byte) 84, (byte) 76, sid ,tail);
	}
	
	public GetChildBuffOk(){
		super((byte) 84, (byte) 76);
	}

	public int getChildId() {
		return childId;
	}

	public void setChildId(int childId) {
		this.childId = childId;
	}
	
	
}
