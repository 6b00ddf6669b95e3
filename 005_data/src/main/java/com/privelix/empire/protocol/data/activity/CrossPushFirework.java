/*
 * Carries a firework type byte, server id, player name, next-use timestamp and player id on an
 * AbstractData base. Both constructors give that base the fixed byte pair 107 and 19. There is no
 * factory, so callers build it with a constructor and fill each field through the setters. Any
 * field left unset keeps its Java default: 0, or null for playerName.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * @Description: 请求推送烟花
 *
 */
public class CrossPushFirework extends AbstractData{

	/** 烟花类型 */
	private byte fireworkType;
	/** 服务器id */
	private int serverId;
	/** 玩家名字 */
	private String playerName;
	/** 下次使用的时间 */
	private long nextUseTimestamp;
	/** 玩家id */
	private int playerId;
	
	public CrossPushFirework(int sessionId, int serial) {
		super((byte) 107, (byte) 19, sessionId, serial);
	}

	public CrossPushFirework() {
		super((byte) 107, (byte) 19);
	}

	public byte getFireworkType() {
		return fireworkType;
	}

	public void setFireworkType(byte fireworkType) {
		this.fireworkType = fireworkType;
	}

	public int getServerId() {
		return serverId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public String getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public long getNextUseTimestamp() {
		return nextUseTimestamp;
	}

	public void setNextUseTimestamp(long nextUseTimestamp) {
		this.nextUseTimestamp = nextUseTimestamp;
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}
}
