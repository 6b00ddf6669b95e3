/*
 * Reply carrying the single int useShapeId, which is 0 until set; both constructors give
 * AbstractData the byte pair 17 and 8.
 */
package com.privelix.empire.protocol.data.shape;

import com.privelix.protocol.data.AbstractData;

/**
 *变身成功返回
 * 17(0x11 0x08)
 *
 */
public class UseShapeOk extends AbstractData {
	private int useShapeId;
	public UseShapeOk(int id,int timer){
		super((byte) 17, (byte) 8,id,timer);
	}
	public UseShapeOk(){
		super((byte) 17, (byte) 8);
	}
	public int getUseShapeId() {
		return useShapeId;
	}
	public void setUseShapeId(int useShapeId) {
		this.useShapeId = useShapeId;
	}
	

}
