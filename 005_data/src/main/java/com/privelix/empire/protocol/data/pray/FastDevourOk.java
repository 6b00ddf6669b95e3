/*
 * Server reply, coded 118/16, to one-click devouring. It carries the same devoured id, converted
 * experience, spirit id and devoured-pet array as DevourOk, but has no combat power field.
 */
package com.privelix.empire.protocol.data.pray;

import com.privelix.protocol.data.AbstractData;

/**
 * 祈灵吞噬
 */
public class FastDevourOk extends AbstractData {
	
	/**
	 * 1 byte 被吞噬祈灵id
	 */
	private int devourId;
	
	/**
	 * 1 byte 转化经验
	 */
	private int exp;
	
	/**
	 * 祈灵id
	 */
	private int prayId;
	
	/**
	 * 吞噬宠物
	 */
	private int[] ids;
	
	public FastDevourOk() {
		super((byte) 118, (byte) 16);
	}

	public FastDevourOk(byte sessionId, byte serial) {
		super((byte) 118, (byte) 16, sessionId, serial);
	}

	public int getDevourId() {
		return devourId;
	}

	public void setDevourId(int devourId) {
		this.devourId = devourId;
	}

	public int getExp() {
		return exp;
	}

	public void setExp(int exp) {
		this.exp = exp;
	}

	public int getPrayId() {
		return prayId;
	}

	public void setPrayId(int prayId) {
		this.prayId = prayId;
	}

	public int[] getIds() {
		return ids;
	}

	/**
	 * Stores the array reference as given; ids stays null until this is called.
	 */
	public void setIds(int[] ids) {
		this.ids = ids;
	}

}
