/*
 * Field-free arena message; the codes 65 and 29 handed to AbstractData are all it carries.
 */
package com.privelix.empire.protocol.data.arena;

import com.privelix.protocol.data.AbstractData;

public class GetChallengeTopList extends AbstractData {

	public GetChallengeTopList(int from, int to) {
		super((byte) 65, (byte) 29, from, to);
	}

	public GetChallengeTopList() {
		super((byte) 65, (byte) 29);
	}
}
