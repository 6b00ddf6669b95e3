/*
 * Reply message under codes 74 and 17 that holds two int values, subscrip and effective. Its
 * second code is one past the 74/16 code that IOSSubscrip sends.
 */
package com.privelix.empire.protocol.data.purchase;

import com.privelix.protocol.data.AbstractData;

public class IOSSubscripOk extends AbstractData {
	/**包月或者自动续费ID**/
	private int subscrip;
	/**是否启动过，true-能够启动，false不能启动**/
	private int effective;
	
	/**
	 * Both fields start at 0 until their setters run, so a reply sent without setting them reads 0
	 * for each.
	 */
	public IOSSubscripOk(int sessionID, int packetID) {
		super((byte) 74, (byte) 17, sessionID, packetID);
	}

	public IOSSubscripOk() {
		super((byte) 74, (byte) 17);
	}

	public int getSubscrip() {
		return subscrip;
	}

	public void setSubscrip(int subscrip) {
		this.subscrip = subscrip;
	}

	public int getEffective() {
		return effective;
	}

	public void setEffective(int effective) {
		this.effective = effective;
	}
}
