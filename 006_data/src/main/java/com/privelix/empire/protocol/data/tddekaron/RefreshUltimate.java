/*
 * Request with no fields beyond those of AbstractData, sent under code pair (66, 19);
 * RefreshUltimateOk answers with (66, 20).
 */
package com.privelix.empire.protocol.data.tddekaron;

import com.privelix.protocol.data.AbstractData;

public class RefreshUltimate extends AbstractData {
	public RefreshUltimate() {
		super((byte) 66, (byte) 19);
	}

	public RefreshUltimate(int ack, int ret) {
		super((byte) 66, (byte) 19, ack, ret);
	}
}
