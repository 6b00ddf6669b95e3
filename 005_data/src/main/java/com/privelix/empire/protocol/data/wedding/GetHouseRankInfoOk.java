/*
 * Carries a ranking as nine arrays: rank, player, server and child ids, child names, levels, head
 * and face ids, and sex codes. It also has a static factory that fills all nine at once.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

public class GetHouseRankInfoOk extends AbstractData {
	private int[] rank;
	private int[] playerId;
	/**
	 * Server ids are ints here, while MakePairOk holds them as strings, so moving a value between
	 * the two needs a conversion.
	 */
	private int[] serverId;
	private int[] childId;
	private String[] childName;
	private int[] level;
	private int[] headId;
	private int[] faceId;
	private byte[] sex;

	public GetHouseRankInfoOk(int sessionId, int serial) {
		super((byte) 84, (byte) 118, sessionId, serial);
	}

	public GetHouseRankInfoOk() {
		super((byte) 84, (byte) 118);
	}

	/**
	 * Builds through the no-argument constructor, so the result gets no session id or serial from
	 * this call. It writes the fields directly rather than through the setters and keeps each
	 * array reference. Argument order must match the parameter list exactly, because swapping two
	 * int[] arguments still compiles but mixes the columns. For example, valueOf(r, p, s, c, n, l,
	 * h, f, x) makes getRank() return r itself.
	 */
	public static GetHouseRankInfoOk valueOf(int[] rank, int[] playerId, int[] serverId, int[] childId, String[] childName, int[] level, int[] headId, int[] faceId, byte[] sex) {
		GetHouseRankInfoOk vo = new GetHouseRankInfoOk();
		vo.rank = rank;
		vo.playerId = playerId;
		vo.serverId = serverId;
		vo.childId = childId;
		vo.childName = childName;
		vo.level = level;
		vo.headId = headId;
		vo.faceId = faceId;
		vo.sex = sex;
		return vo;
	}

	public int[] getRank() {
		return rank;
	}

	public void setRank(int[] rank) {
		this.rank = rank;
	}

	public int[] getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
	}

	public int[] getServerId() {
		return serverId;
	}

	public void setServerId(int[] serverId) {
		this.serverId = serverId;
	}

	public int[] getChildId() {
		return childId;
	}

	public void setChildId(int[] childId) {
		this.childId = childId;
	}

	public String[] getChildName() {
		return childName;
	}

	public void setChildName(String[] childName) {
		this.childName = childName;
	}

	public int[] getLevel() {
		return level;
	}

	public void setLevel(int[] level) {
		this.level = level;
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
}
