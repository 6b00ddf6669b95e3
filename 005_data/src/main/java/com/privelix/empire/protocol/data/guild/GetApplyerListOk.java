/*
 * Guild message with code pair 32/122 holding eleven arrays of applicant attributes, with int,
 * byte and String element types. Each setter stores its array by reference, and any array left
 * unset is null. Nothing checks that all the arrays have the same length, so a reader indexing
 * them together relies on the sender keeping them aligned.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class GetApplyerListOk extends AbstractData {
	private int[] id;
	private String[] name;
	private int[] level;
	/**
	 * vipLevel and sex are byte arrays while the other numeric lists are int arrays, so values set
	 * here must fit in a byte.
	 */
	private byte[] vipLevel;
	private int[] headId;
	private int[] faceId;
	private byte[] sex;
	private int[] fight;
	private int[] colour;
	private int[] tournamentLevel;
	private int[] rankMatchLevel;

	public GetApplyerListOk(int sessionId, int serial) {
		super((byte) 32, (byte) 122, sessionId, serial);
	}

	public GetApplyerListOk() {
		super((byte) 32, (byte) 122);
	}

	public int[] getId() {
		return id;
	}

	/**
	 * Stores the array itself, so changing it later changes what this message holds.
	 */
	public void setId(int[] id) {
		this.id = id;
	}

	public String[] getName() {
		return name;
	}

	public void setName(String[] name) {
		this.name = name;
	}

	public int[] getLevel() {
		return level;
	}

	public void setLevel(int[] level) {
		this.level = level;
	}

	public byte[] getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(byte[] vipLevel) {
		this.vipLevel = vipLevel;
	}

	public int[] getHeadId() {
		return headId;
	}

	public void setHeadId(int[] headId) {
		this.headId = headId;
	}

	public int[] getFaceId() {
		return faceId;
	}

	public void setFaceId(int[] faceId) {
		this.faceId = faceId;
	}

	public byte[] getSex() {
		return sex;
	}

	public void setSex(byte[] sex) {
		this.sex = sex;
	}

	public int[] getFight() {
		return fight;
	}

	public void setFight(int[] fight) {
		this.fight = fight;
	}

	public int[] getColour() {
		return colour;
	}

	public void setColour(int[] colour) {
		this.colour = colour;
	}

	public int[] getTournamentLevel() {
		return tournamentLevel;
	}

	public void setTournamentLevel(int[] tournamentLevel) {
		this.tournamentLevel = tournamentLevel;
	}

	public int[] getRankMatchLevel() {
		return rankMatchLevel;
	}

	public void setRankMatchLevel(int[] rankMatchLevel) {
		this.rankMatchLevel = rankMatchLevel;
	}
}
