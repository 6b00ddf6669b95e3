/*
 * Reset stage command, type 63 command 43, which holds nothing beyond what AbstractData holds.
 */
package com.privelix.empire.protocol.data.points;

import com.privelix.protocol.data.AbstractData;

/**
 * [{@link #type}-{@link #cmd}]«重置关卡»命令
 * [63-43]
 */
public class ResetBiochemistryPoints extends AbstractData {

	public ResetBiochemistryPoints(int sequence, int token) {
		super((byte) 63, (byte) 43, sequence, token);
	}

	public ResetBiochemistryPoints() {
		super((byte) 63, (byte) 43);
	}
}
