/*
 * Reply message carrying two int arrays and four int values, each read and written through a plain
 * getter and setter. Both constructors pass the byte pair 17 and 2 to AbstractData.
 */
package com.privelix.empire.protocol.data.shape;

import com.privelix.protocol.data.AbstractData;

/**
 *返回变身信息
 * 17(0x11 0x02)
 *
 */
public class GetShapeInfoOk extends AbstractData {
	/**
	 * Stays null until setShapeId is called. The getter hands back the stored array itself, so a
	 * caller's changes show here. Nothing ties its length to remainTime.
	 */
	private int[] shapeId;
	private int[] remainTime;
	private int useShapeId;
	private int show;
	private int shapeLeve;
	private int shapeExp;

	
	public GetShapeInfoOk(int id, int timer) {
		super((byte) 17, (byte) 2, id, timer);
	}

	public GetShapeInfoOk() {
		super((byte) 17, (byte) 2);
	}
	public int[] getShapeId() {
		return shapeId;
	}
	public void setShapeId(int[] shapeId) {
		this.shapeId = shapeId;
	}
	public int[] getRemainTime() {
		return remainTime;
	}
	public void setRemainTime(int[] remainTime) {
		this.remainTime = remainTime;
	}
	public int getUseShapeId() {
		return useShapeId;
	}
	public void setUseShapeId(int useShapeId) {
		this.useShapeId = useShapeId;
	}
	public int getShow() {
		return show;
	}
	public void setShow(int show) {
		this.show = show;
	}
	public int getShapeLeve() {
		return shapeLeve;
	}
	public void setShapeLeve(int shapeLeve) {
		this.shapeLeve = shapeLeve;
	}
	public int getShapeExp() {
		return shapeExp;
	}
	public void setShapeExp(int shapeExp) {
		this.shapeExp = shapeExp;
	}
	
	

}
