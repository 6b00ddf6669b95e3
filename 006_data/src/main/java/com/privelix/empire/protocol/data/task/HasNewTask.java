/*
 * Notice of whether new tasks exist, sent under bytes 20 and 12; the flag stays false unless it is
 * set.
 */
package com.privelix.empire.protocol.data.task;

import com.privelix.protocol.data.AbstractData;

public class HasNewTask extends AbstractData{
	/**
	 * 有新任务<br/>
	 * 协议号:0C<br/>
	 * */
	private boolean hasNew;
	
	public HasNewTask(int serial, int version) {
		super((byte) 20, (byte) 12, serial, version);
	}
	
	/**
	 * Builds the notice in one step, leaving serial and version to the base class.
	 */
	public HasNewTask(boolean hasNew) {
		super((byte) 20, (byte) 12);
		this.hasNew = hasNew;
	}
	
	
	public HasNewTask() {
		super((byte) 20, (byte) 12);
	}


	public boolean getHasNew() {
		return hasNew;
	}

	public void setHasNew(boolean hasNew) {
		this.hasNew = hasNew;
	}
	
	
}
