/*
 * Holds five fields under the byte pair 24 and 12, which both constructors pass to AbstractData.
 * The session constructor also forwards session and flowId.
 */
package com.privelix.empire.protocol.data.mentoring;

import com.privelix.protocol.data.AbstractData;

/**
 * 收徒申请成功回复
 */
public class ShoutuOk extends AbstractData {

	/**
	 * All five fields start as false or 0 and change only through their setters.
	 */
	private boolean result;
	private int cdtime;
	// 是否有导师
	private boolean hasMaster;
	private boolean applied;
	private boolean applerState;

	public ShoutuOk(int session, int flowId) {
		super((byte) 24, (byte) 12, session, flowId);
	}

	public ShoutuOk() {
		super((byte) 24, (byte) 12);
	}

	public boolean getResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public int getCdtime() {
		return cdtime;
	}

	public void setCdtime(int cdtime) {
		this.cdtime = cdtime;
	}

	/**
	 * hasMaster uses the get prefix while applied and applerState use is, so callers must match
	 * each accessor name exactly.
	 */
	public boolean getHasMaster() {
		return hasMaster;
	}

	public void setHasMaster(boolean hasMaster) {
		this.hasMaster = hasMaster;
	}

	public boolean isApplied() {
		return applied;
	}

	public void setApplied(boolean applied) {
		this.applied = applied;
	}

	public boolean isApplerState() {
		return applerState;
	}

	public void setApplerState(boolean applerState) {
		this.applerState = applerState;
	}

}
