/*
 * Guild message with code pair 32/105 carrying one int build value, which is 0 until setBuild is
 * called.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class BuildUpLevel extends AbstractData {
	private int build;

	public BuildUpLevel(int sessionId, int serial) {
		super((byte) 32, (byte) 105, sessionId, serial);
	}

	public BuildUpLevel() {
		super((byte) 32, (byte) 105);
	}

	public int getBuild() {
		return build;
	}

	public void setBuild(int build) {
		this.build = build;
	}
}
