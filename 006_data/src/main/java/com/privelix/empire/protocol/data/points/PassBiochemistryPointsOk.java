/*
 * Field-less message; the flowId/messageId constructor and the no-argument one both pass
 * AbstractData the byte pair 63 and 40.
 */
package com.privelix.empire.protocol.data.points;

import com.privelix.protocol.data.AbstractData;

public class PassBiochemistryPointsOk extends AbstractData {

	public PassBiochemistryPointsOk(int flowId, int messageId) {
		super((byte) 63, (byte) 40, flowId, messageId);
	}

	public PassBiochemistryPointsOk() {
		super((byte) 63, (byte) 40);
	}

}
