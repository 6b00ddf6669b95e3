/*
 * Requests breaking off an engagement, carrying one int id, under fixed bytes 84 and 10.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

/**
 * 解除订婚
 */
public class RemoveEngagement extends AbstractData {

	public RemoveEngagement(int world, int flow) {
		super((byte) 84, (byte) 10, world, flow);
	}
	public RemoveEngagement() {
		super((byte) 84, (byte) 10);
	}
	//月老的id
	private int childId;
	/**
	 * Returns 0 until setChildId is called, the default for an int field.
	 */
	public int getChildId() {return childId;}
	public void setChildId(int childId) {this.childId = childId;}
}
