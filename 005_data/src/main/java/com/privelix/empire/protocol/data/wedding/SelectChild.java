/*
 * Carries a single child id under fixed bytes 84 and 97.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

/**
 * 刷新子id
 */
public class SelectChild extends AbstractData {

	public SelectChild(int world, int flow) {
		super((byte) 84, (byte) 97, world, flow);
	}

	public SelectChild() {
		super((byte) 84, (byte) 97);
	}
	
	/**
	 * Declared after the constructors but still an ordinary instance field, 0 until set.
	 */
	private int childId;

	public int getChildId() {
		return childId;
	}
	public void setChildId(int childId) {
		this.childId = childId;
	}
}
