/*
 * Request carrying one int, shapeId, which defaults to 0; both constructors pass AbstractData the
 * pair 17 and 11, written 0x0b in the header.
 */
package com.privelix.empire.protocol.data.shape;

import com.privelix.protocol.data.AbstractData;

/**
 * 查询变身升级信息
 * 17(0x11 0x0b)
 *
 */
public class UpShapeInfo extends AbstractData {
	
	private int shapeId;
	public UpShapeInfo(int id,int timer){
		super((byte) 17, (byte) 11,id,timer);
	}
	public UpShapeInfo(){
		super((byte) 17, (byte) 11);
	}
	public int getShapeId() {
		return shapeId;
	}
	public void setShapeId(int shapeId) {
		this.shapeId = shapeId;
	}
	
	

}
