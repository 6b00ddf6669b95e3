/*
 * Carries no payload of its own; both constructors pass the same codes, 65 and 25, to
 * AbstractData.
 */
package com.privelix.empire.protocol.data.arena;

import com.privelix.protocol.data.AbstractData;

public class GetStraightPackList extends AbstractData {

	public GetStraightPackList(int from, int to) {
		super((byte) 65, (byte) 25, from, to);
	}

	public GetStraightPackList() {
		super((byte) 65, (byte) 25);
	}
}
