/*
 * Holds an int id list plus the same three values that ActivityStarOK carries (fight, siglevalue
 * and teamvalue), as plain fields. idlist is stored by reference, so changes to the caller's array
 * after setIdlist show through.
 */
package com.privelix.empire.protocol.data.starsoul;

import com.privelix.protocol.data.AbstractData;

public class GetStarListOK extends AbstractData {
	private int[] idlist;
	private int fight;
	private int siglevalue;
	private int teamvalue;

	public GetStarListOK(int sessionId, int serial) {
		super((byte) 115, (byte) 3, sessionId, serial);
	}

	public GetStarListOK() {
		super((byte) 115, (byte) 3);
	}

	public int[] getIdlist() {
		return idlist;
	}

	public void setIdlist(int[] idlist) {
		this.idlist = idlist;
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
}
