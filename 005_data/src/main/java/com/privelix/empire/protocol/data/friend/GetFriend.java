/*
 * A panel query under 0x1b/0x12 with three filters: list kind, player category, and a level value.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

/**
 * 查看好友面板
 */
public class GetFriend extends AbstractData {

	/**
	 * Default 0 asks for the plain friend view.
	 */
	private byte useType;// 0查看好友，1罪恶名单，2仇恨名单，3黑名单
	/**
	 * Default 0 selects all players.
	 */
	private byte playerType;// 全体玩家（0），怜情，双修
	/**
	 * The class does no comparison itself; an unset value is 0.
	 */
	private int topLevel;// 等级满足topLevel

	public GetFriend(int sessionId, int serial) {
		super((byte) 0x1b, (byte) 0x12, sessionId, serial);
	}

	public GetFriend() {
		super((byte) 0x1b, (byte) 0x12);
	}

	public byte getUseType() {
		return useType;
	}

	public void setUseType(byte useType) {
		this.useType = useType;
	}

	public byte getPlayerType() {
		return playerType;
	}

	public void setPlayerType(byte playerType) {
		this.playerType = playerType;
	}

	public int getTopLevel() {
		return topLevel;
	}

	public void setTopLevel(int topLevel) {
		this.topLevel = topLevel;
	}

}
