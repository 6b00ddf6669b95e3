/*
 * Request for one child's full status by its id. The matching GetChildStatusOk, coded 86, carries
 * the answer, and an unset childId is sent as 0.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取子嗣状态
 * 
 * 请求
 *
 */
public class GetChildStatus extends AbstractData{
	private int childId;

	public GetChildStatus(int sid, int tail){
		super((byte) 84, (byte) 85, sid ,tail);
	}
	
	public GetChildStatus(){
		super((byte) 84, (byte) 85);
	}

	public int getChildId() {
		return childId;
	}

	public void setChildId(int childId) {
		this.childId = childId;
	}
	
	
}
