/*
 * Reply with no fields of its own; only the byte pair 17 and 12 reaches AbstractData.
 */
package com.privelix.empire.protocol.data.shape;

import com.privelix.protocol.data.AbstractData;

/**
 * 查询变身升级信息Ok
 * 17(0x11 0x0c)
 *
 */
public class UpShapeInfoOk extends AbstractData {
	
	
	public UpShapeInfoOk(int id,int timer){
		super((byte) 17, (byte) 12,id,timer);
	}
	public UpShapeInfoOk(){
		super((byte) 17, (byte) 12);
	}
	
	
	

}
