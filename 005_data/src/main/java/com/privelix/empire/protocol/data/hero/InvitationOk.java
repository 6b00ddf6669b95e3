/*
 * Invitation notice naming a team, a message and the inviter, built with the byte pair 120 and 18;
 * the two strings are null until set.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class InvitationOk extends AbstractData {

	
	/**
	 * The team the invitation refers to; it reads 0 if the sender leaves it unset.
	 */
	private int teamId;//战队id
	private String mes;//邀请信息
	private String playerName;//邀请者名字
	
	public InvitationOk(int sessionId, int command){
		super((byte) 120, (byte) 18,sessionId,command);
	}

	public InvitationOk() {
		super((byte) 120, (byte) 18);
	}

	public int getTeamId() {
		return teamId;
	}

	public void setTeamId(int teamId) {
		this.teamId = teamId;
	}

	public String getMes() {
		return mes;
	}

	public void setMes(String mes) {
		this.mes = mes;
	}

	public String getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	
}
