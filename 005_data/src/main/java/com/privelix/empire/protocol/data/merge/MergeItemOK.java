/*
 * Carries no fields. The byte pair 110 and 2 alone identifies it, with optional session and
 * flowId.
 */
package com.privelix.empire.protocol.data.merge;

import com.privelix.protocol.data.AbstractData;

public class MergeItemOK extends AbstractData {


	public MergeItemOK(int session, int flowId) {
		super((byte) 110, (byte) 2, session, flowId);

	}

	public MergeItemOK() {
		super((byte) 110, (byte) 2);

	}

}
