/*
 * Reply holding two ints and two int arrays, each set and read through a plain setter and getter;
 * both constructors pass AbstractData the byte pair 17 and 6.
 */
package com.privelix.empire.protocol.data.shape;

import com.privelix.protocol.data.AbstractData;

/**
 * 使用变身道具成功
 * 17(0x11 0x06)
 *
 */
public class UseItemOk extends AbstractData {
	
	private int shapeId;
	private int remainTime;
	/**
	 * Both arrays stay null until set and are stored and returned by reference. Nothing here
	 * checks that changeItemId and changeNum have the same length.
	 */
	private int[] changeItemId;
	private int[] changeNum;
	public UseItemOk(int id,int timer){
		super((byte) 17, (byte) 6,id,timer);
	}
	public UseItemOk(){
		super((byte) 17, (byte) 6);
	}
	public int getShapeId() {
		return shapeId;
	}
	public void setShapeId(int shapeId) {
		this.shapeId = shapeId;
	}
	public int getRemainTime() {
		return remainTime;
	}
	public void setRemainTime(int remainTime) {
		this.remainTime = remainTime;
	}
	public int[] getChangeItemId() {
		return changeItemId;
	}
	public void setChangeItemId(int[] changeItemId) {
		this.changeItemId = changeItemId;
	}
	public int[] getChangeNum() {
		return changeNum;
	}
	public void setChangeNum(int[] changeNum) {
		this.changeNum = changeNum;
	}
	

}
