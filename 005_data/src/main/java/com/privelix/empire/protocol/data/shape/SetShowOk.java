/*
 * Reply holding two ints, show and shapeId, each 0 until set; both constructors give AbstractData
 * the byte pair 17 and 10, which the header lists in hex as 0x0a.
 */
package com.privelix.empire.protocol.data.shape;

import com.privelix.protocol.data.AbstractData;

/**
 * 隐藏变身成功
 * 17(0x11 0x0a)
 *
 */
public class SetShowOk extends AbstractData {
	private int show;
	private int shapeId;
	public SetShowOk(int id,int timer){
		super((byte) 17, (byte) 10,id,timer);
	}
	public SetShowOk(){
		super((byte) 17, (byte) 10);
	}
	public int getShow() {
		return show;
	}
	public void setShow(int show) {
		this.show = show;
	}
	public int getShapeId() {
		return shapeId;
	}
	public void setShapeId(int shapeId) {
		this.shapeId = shapeId;
	}
	
	

}
