/*
 * Holds an int roomCount and fourteen arrays, and passes the byte pair 98 and 37 to AbstractData.
 * Setters keep the given array references and getters return them as they are, with no copy and no
 * length check. buildEmpty gives an instance whose arrays all have length zero, so a reader can
 * loop over any of them without a null check when there is nothing to list.
 */
package com.privelix.empire.protocol.data.teamworldboss;

import com.privelix.protocol.data.AbstractData;

public class GetRoomListOk extends AbstractData {
	/**
	 * roomCount is a separate field and is not computed from any array length; buildEmpty leaves
	 * it at its default of 0.
	 */
	private int roomCount;
	private int[] roomId;
	private String[] roomName;
	private int[] battleStatus;
	private int[] playerCountNum;
	private String[] password;
	private int[] playerNum;
	private boolean[] roomStatus;
	/**
	 * Nothing in this class ties these later arrays to the earlier ones by length or by index.
	 */
	private int[] playerId;
	private String[] playerName;
	private int[] headId;
	private int[] faceId;
	private int[] headColor;
	private byte[] sex;
	private int[] vipLevel;

	public GetRoomListOk(int sessionId, int serial) {
		super((byte) 98, (byte) 37, sessionId, serial);
	}

	public GetRoomListOk() {
		super((byte) 98, (byte) 37);
	}

	public int getRoomCount() {
		return roomCount;
	}

	public void setRoomCount(int roomCount) {
		this.roomCount = roomCount;
	}

	public int[] getRoomId() {
		return roomId;
	}

	public void setRoomId(int[] roomId) {
		this.roomId = roomId;
	}

	public String[] getRoomName() {
		return roomName;
	}

	public void setRoomName(String[] roomName) {
		this.roomName = roomName;
	}

	public int[] getBattleStatus() {
		return battleStatus;
	}

	public void setBattleStatus(int[] battleStatus) {
		this.battleStatus = battleStatus;
	}

	public int[] getPlayerCountNum() {
		return playerCountNum;
	}

	public void setPlayerCountNum(int[] playerCountNum) {
		this.playerCountNum = playerCountNum;
	}

	public String[] getPassword() {
		return password;
	}

	public void setPassword(String[] password) {
		this.password = password;
	}

	public int[] getPlayerNum() {
		return playerNum;
	}

	public void setPlayerNum(int[] playerNum) {
		this.playerNum = playerNum;
	}

	public boolean[] getRoomStatus() {
		return roomStatus;
	}

	public void setRoomStatus(boolean[] roomStatus) {
		this.roomStatus = roomStatus;
	}

	public int[] getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
	}

	public String[] getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String[] playerName) {
		this.playerName = playerName;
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

	public int[] getHeadColor() {
		return headColor;
	}

	public void setHeadColor(int[] headColor) {
		this.headColor = headColor;
	}

	public byte[] getSex() {
		return sex;
	}

	public void setSex(byte[] sex) {
		this.sex = sex;
	}

	public int[] getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(int[] vipLevel) {
		this.vipLevel = vipLevel;
	}

	/**
	 * An answer with no rooms: a zero count and empty arrays.
	 */
	public static GetRoomListOk buildEmpty() {
		// Built with the no-argument constructor, so no sessionId or serial is passed to
		// AbstractData here.
		GetRoomListOk vo = new GetRoomListOk();
		// Each of the fourteen arrays is assigned a new zero-length array directly rather than
		// through its setter. An array field added to the class has to be added to this list too,
		// or it stays null in the empty instance.
		vo.roomId = new int[0];
		vo.roomName = new String[0];
		vo.battleStatus = new int[0];
		vo.playerCountNum = new int[0];
		vo.password = new String[0];
		vo.playerNum = new int[0];
		vo.roomStatus = new boolean[0];
		vo.playerId = new int[0];
		vo.playerName = new String[0];
		vo.headId = new int[0];
		vo.faceId = new int[0];
		vo.headColor = new int[0];
		vo.sex = new byte[0];
		vo.vipLevel = new int[0];
		return vo;
	}
}
