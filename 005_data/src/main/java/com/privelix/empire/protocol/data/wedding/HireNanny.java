/*
 * Request holding an action type and a nanny id under the byte pair 84 and 0x43. Both are plain
 * ints that default to 0 and are stored without checks.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

public class HireNanny extends AbstractData {
	
	/**
	 * 行动类型
	 */
	private int actionType;
	/**
	 * 奶妈ID
	 */
	private int nannyId;
	
	/**
	 * 带参构造方法
	 * 
	 * @param sessionId
	 *            表示会话ID
	 * @param serial
	 *            表示流水号
	 */
	public HireNanny(int sessionId, int serial) {
		super((byte) 84, (byte) 0x43, sessionId, serial);
	}

	/**
	 * 不带参构造方法
	 */
	public HireNanny() {
		super((byte) 84, (byte) 0x43);
	}

	public int getActionType() {
		return actionType;
	}

	/**
	 * Any int is accepted; this class does not limit actionType to a fixed set of values.
	 */
	public void setActionType(int actionType) {
		this.actionType = actionType;
	}

	public int getNannyId() {
		return nannyId;
	}

	public void setNannyId(int nannyId) {
		this.nannyId = nannyId;
	}
	

}
