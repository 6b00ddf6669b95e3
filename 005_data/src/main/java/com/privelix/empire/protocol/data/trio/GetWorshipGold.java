/*
 * Has no fields; both constructors pass the bytes 63 and 19, the second also forwarding session
 * and id.
 */
package com.privelix.empire.protocol.data.trio;

import com.privelix.protocol.data.AbstractData;

public class GetWorshipGold  extends AbstractData{

	public GetWorshipGold() {
		super((byte) 63,(byte) 19);
	}

	public GetWorshipGold(int session , int id) {
		super((byte) 63,(byte) 19, session, id);
	}

}
