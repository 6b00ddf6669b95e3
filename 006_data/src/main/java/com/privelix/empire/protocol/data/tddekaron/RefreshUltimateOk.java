/*
 * Reply to RefreshUltimate under code pair (66, 20) with no fields of its own; only the ack and
 * ret from the second constructor go with it.
 */
package com.privelix.empire.protocol.data.tddekaron;

import com.privelix.protocol.data.AbstractData;

public class RefreshUltimateOk extends AbstractData {
	public RefreshUltimateOk() {
		super((byte) 66, (byte) 20);
	}

	public RefreshUltimateOk(int ack, int ret) {
		super((byte) 66, (byte) 20, ack, ret);
	}
}
