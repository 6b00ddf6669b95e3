package com.privelix.empire.protocol.data.consortia;

import com.privelix.protocol.data.AbstractData;

/**
 * 召唤公会Boss(0x5623):召唤公会Boss<br>
 * 匹配类: 无 <br>
 * 后续:无<br>
 */
public class CallConsortiaBoss extends AbstractData {

	/**
	 * Stays 0 if the setter is never called.
	 */
	private int consortiaBossId;

	/**
	 * Type 0x56 and subtype 0x23 identify this request.
	 */
	public CallConsortiaBoss(int mid, int sid) {
		super((byte) 0x56, (byte) 0x23, mid, sid);
	}

	public CallConsortiaBoss() {
		super((byte) 0x56, (byte) 0x23);
	}

	/**
	 * 公会BOSSID
	 * 
	 * @return the consortiaBossId
	 */
	public int getConsortiaBossId() {
		return consortiaBossId;
	}

	/**
	 * 公会BOSSID
	 * 
	 * @param consortiaBossId
	 *            the consortiaBossId to set
	 */
	public void setConsortiaBossId(int consortiaBossId) {
		this.consortiaBossId = consortiaBossId;
	}
}
