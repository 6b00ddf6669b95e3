/*
 * Holds a result code, an id and three int values (fight, siglevalue and teamvalue) as plain
 * fields. It uses the same first byte as ActivityStar with second byte 2. It holds nothing beyond
 * what callers pass to the setters.
 */
package com.privelix.empire.protocol.data.starsoul;

import com.privelix.protocol.data.AbstractData;

public class ActivityStarOK extends AbstractData {
	private int result;
	private int fight;
	private int siglevalue;
	private int teamvalue;
	private int id;

	public ActivityStarOK(int sessionId, int serial) {
		super((byte) 115, (byte) 2, sessionId, serial);
	}

	public ActivityStarOK() {
		super((byte) 115, (byte) 2);
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public int getFight() {
		return fight;
	}

	public void setFight(int fight) {
		this.fight = fight;
	}

	public int getSiglevalue() {
		return siglevalue;
	}

	public void setSiglevalue(int siglevalue) {
		this.siglevalue = siglevalue;
	}

	public int getTeamvalue() {
		return teamvalue;
	}

	public void setTeamvalue(int teamvalue) {
		this.teamvalue = teamvalue;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
