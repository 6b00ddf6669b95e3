/*
 * Request carrying a single int, boxtype, which reads 0 until set; both constructors pass
 * AbstractData the byte pair 17 and 3.
 */
package com.privelix.empire.protocol.data.shape;

import com.privelix.protocol.data.AbstractData;

/**
 *开启变身宝箱
 * 17(0x11 0x03)
 *
 */
public class OpenBox extends AbstractData {
	private int boxtype;

	public OpenBox(int id, int timer) {
		super((byte) 17, (byte) 3, id, timer);
	}

	public OpenBox() {
		super((byte) 17, (byte) 3);
	}

	public int getBoxtype() {
		return boxtype;
	}

	public void setBoxtype(int boxtype) {
		this.boxtype = boxtype;
	}

}
