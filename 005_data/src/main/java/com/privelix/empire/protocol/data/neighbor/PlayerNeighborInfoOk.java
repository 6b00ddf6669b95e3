/*
 * Carries nine arrays under byte pair 124 and 16: player ids, names, sex, server ids, online
 * flags, offline times, photo URLs, lat and lon. It can be filled field by field through setters
 * or all at once through valueOf. Either way the arrays are kept by reference and never
 * length-checked.
 */
package com.privelix.empire.protocol.data.neighbor;

import com.privelix.protocol.data.AbstractData;

public class PlayerNeighborInfoOk extends AbstractData {
	private int[] playerId;
	private String[] playerName;
	private int[] sex;
	private int[] serverId;
	private boolean[] online;
	private int[] offlineTime;
	private String[] photoUrl;
	/**
	 * lat and lon are strings, so no numeric parsing or range check happens here.
	 */
	private String[] lat;
	private String[] lon;

	public PlayerNeighborInfoOk(int sessionId, int serial) {
		super((byte) 124, (byte) 16, sessionId, serial);
	}

	/**
	 * Passes only 124 and 16 to AbstractData; this is the constructor valueOf uses.
	 */
	public PlayerNeighborInfoOk() {
		super((byte) 124, (byte) 16);
	}

	/**
	 * Builds the object with the no-argument constructor, so no session id or serial is set. It
	 * then assigns all nine arrays directly, in the same order as the parameters. A null argument
	 * leaves that field null.
	 */
	public static PlayerNeighborInfoOk valueOf(int[] playerId, String[] playerName, int[] sex, int[] serverId, boolean[] online, int[] offlineTime, String[] photoUrl, String[] lat, String[] lon) {
		PlayerNeighborInfoOk vo = new PlayerNeighborInfoOk();
		vo.playerId = playerId;
		vo.playerName = playerName;
		vo.sex = sex;
		vo.serverId = serverId;
		vo.online = online;
		vo.offlineTime = offlineTime;
		vo.photoUrl = photoUrl;
		vo.lat = lat;
		vo.lon = lon;
		return vo;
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

	public int[] getSex() {
		return sex;
	}

	public void setSex(int[] sex) {
		this.sex = sex;
	}

	public int[] getServerId() {
		return serverId;
	}

	public void setServerId(int[] serverId) {
		this.serverId = serverId;
	}

	public boolean[] getOnline() {
		return online;
	}

	public void setOnline(boolean[] online) {
		this.online = online;
	}

	public int[] getOfflineTime() {
		return offlineTime;
	}

	public void setOfflineTime(int[] offlineTime) {
		this.offlineTime = offlineTime;
	}

	public String[] getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String[] photoUrl) {
		this.photoUrl = photoUrl;
	}

	public String[] getLat() {
		return lat;
	}

	public void setLat(String[] lat) {
		this.lat = lat;
	}

	public String[] getLon() {
		return lon;
	}

	public void setLon(String[] lon) {
		this.lon = lon;
	}
}
