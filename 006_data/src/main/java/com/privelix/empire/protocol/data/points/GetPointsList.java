/*
 * Field-less message; both constructors pass AbstractData the same byte pair, 63 and 3.
 */
package com.privelix.empire.protocol.data.points;

import com.privelix.protocol.data.AbstractData;

public class GetPointsList extends AbstractData {

	public GetPointsList(int flowId, int messageId) {
		super((byte) 63, (byte) 3, flowId, messageId);
	}

	public GetPointsList() {
		super((byte) 63, (byte) 3);
	}

}
