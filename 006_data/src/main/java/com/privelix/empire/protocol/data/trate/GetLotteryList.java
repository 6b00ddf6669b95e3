/*
 * A request with no fields of its own that only passes the byte pair 61 and 1, plus id and sqn
 * when given, to AbstractData.
 */
package com.privelix.empire.protocol.data.trate;

import com.privelix.protocol.data.AbstractData;

public class GetLotteryList extends AbstractData {
	public GetLotteryList(int id,int sqn) {
		super((byte) 61, (byte) 1,id,sqn);
	}

	public GetLotteryList() {
		super((byte) 61, (byte) 1);
	}
}
