/*
 * Request carrying one int, shapeId, which defaults to 0; both constructors give AbstractData the
 * byte pair 17 and 7.
 */
package com.privelix.empire.protocol.data.shape;

import com.privelix.protocol.data.AbstractData;

/**
 *变身
 * 17(0x11 0x07)
 *
 */
public class UseShape extends AbstractData {
	private int shapeId;
	public UseShape(int id,int timer){
		super((byte) 17, (byte) 7,id,timer);
	}
	public UseShape(){
		super((byte) 17, (byte) 7);
	}
	public int getShapeId() {
		return shapeId;
	}
	public void setShapeId(int shapeId) {
		this.shapeId = shapeId;
	}
	
	

}
