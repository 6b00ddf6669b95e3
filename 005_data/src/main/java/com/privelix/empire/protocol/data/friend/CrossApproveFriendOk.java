/*
 * Result for a cross-server friend request under 27/34: it keeps the requester id, requester
 * server and target id, adds result, and has no target server field.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求添加跨服好友,返回..
 */
public class CrossApproveFriendOk extends AbstractData {
	
	private int playerId;// 请求玩家ID
	private int targetId;// 被请求玩家ID
	private int playerServerId;// 请求玩家服务器ID
	/**
	 * A plain int with no code list or range check here; an unset value reads 0.
	 */
	private int result;// 申请处理结果
	
	public CrossApproveFriendOk(int sessionId, int serial){
		super((byte) 27, (byte) 34, sessionId, serial);
	}
	
	public CrossApproveFriendOk() {
		super((byte) 27, (byte) 34);
	}
	
	public int getPlayerId() {
		return playerId;
	}
	
	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}
	
	public int getTargetId() {
		return targetId;
	}
	
	public void setTargetId(int targetId) {
		this.targetId = targetId;
	}
	
	public int getPlayerServerId() {
		return playerServerId;
	}
	
	public void setPlayerServerId(int playerServerId) {
		this.playerServerId = playerServerId;
	}
	
	public int getResult() {
		return result;
	}
	
	public void setResult(int result) {
		this.result = result;
	}
}
