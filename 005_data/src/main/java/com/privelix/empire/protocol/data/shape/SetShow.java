/*
 * Request with one int field, show, left at 0 unless set; both constructors give AbstractData the
 * byte pair 17 and 9.
 */
package com.privelix.empire.protocol.data.shape;

import com.privelix.protocol.data.AbstractData;

/**
 * 隐藏变身
 * 17(0x11 0x09)
 *
 */
public class SetShow extends AbstractData {
	private int show;
	public SetShow(int id,int timer){
		super((byte) 17, (byte) 9,id,timer);
	}
	public SetShow(){
		super((byte) 17, (byte) 9);
	}
	public int getShow() {
		return show;
	}
	public void setShow(int show) {
		this.show = show;
	}
	
	

}
