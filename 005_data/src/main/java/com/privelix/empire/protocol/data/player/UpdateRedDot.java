/*
 * Message for the byte pair 21 and 62 carrying six arrays, one of shorts and five of ints, each
 * held and returned through plain accessors.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 21|62　红点
 */
public class UpdateRedDot extends AbstractData {
	/**
	 * Every array is null until set, and each setter keeps the caller's own array. No code here
	 * matches lengths, so pairing entries by index depends on the sender.
	 */
	private int[] redDotType;
	/**
	 * Entries are short, so each value has to fit in -32768 to 32767. A larger int must be cast
	 * down before it goes in, which can change its value.
	 */
	private short[] redDotValue;
	private int[] activityType;
	private int[] welfareType;
	private int[] nianActivityType;
	private int[] spokeManActivityType;
	public UpdateRedDot(int sessionID, int serial) {
		super((byte) 21, (byte) 62, sessionID, serial);
	}

	public UpdateRedDot() {
		super((byte) 21, (byte) 62);
	}

	public int[] getRedDotType() {
		return redDotType;
	}

	public void setRedDotType(int[] redDotType) {
		this.redDotType = redDotType;
	}

	public short[] getRedDotValue() {
		return redDotValue;
	}

	public void setRedDotValue(short[] redDotValue) {
		this.redDotValue = redDotValue;
	}

	public int[] getActivityType() {
		return activityType;
	}

	public void setActivityType(int[] activityType) {
		this.activityType = activityType;
	}
	public int[] getWelfareType() {
		return welfareType;
	}

	public void setWelfareType(int[] welfareType) {
		this.welfareType = welfareType;
	}
	public int[] getNianActivityType() {
		return nianActivityType;
	}

	public void setNianActivityType(int[] nianActivityType) {
		this.nianActivityType = nianActivityType;
	}

	public int[] getSpokeManActivityType() {
		return spokeManActivityType;
	}

	public void setSpokeManActivityType(int[] spokeManActivityType) {
		this.spokeManActivityType = spokeManActivityType;
	}
	
}
