/*
 * Carries the same four values as CrossGetHomeInfo, the asking player and server plus the searched
 * player and server, on an AbstractData with the byte pair 26 and 29.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

/**
 * 跨服查询角色
 *
 */
public class CrossSearch extends AbstractData {
	//本服角色的所属服务器
	private String serverIdStr;
	//本服角色的角色id
	private int playerId;
	//目标查询玩家的角色id
	private int searchPlayerId;
	//目标查询玩家的所属服务器
	private String searchServerId;
	
	/**
	 * Argument order is playerId, searchPlayerId, serverIdStr, searchServerId; the two Strings are
	 * interchangeable to the compiler, so callers must match this order rather than the one in
	 * CrossGetHomeInfo.valueOf.
	 */
	public static CrossSearch valueOf(int playerId, int searchPlayerId, String serverIdStr, String searchServerId){
		CrossSearch vo = new CrossSearch();
		vo.playerId = playerId;
		vo.searchPlayerId = searchPlayerId;
		vo.serverIdStr = serverIdStr;
		vo.searchServerId = searchServerId;
		return vo;
	}
	
	public CrossSearch(int pid, int sn) {
		super((byte)26, (byte)29, pid, sn);
	}
	public CrossSearch(){
		super((byte)26, (byte)29);
	}
	
	public int getSearchPlayerId() {
		return searchPlayerId;
	}
	public void setSearchPlayerId(int searchPlayerId) {
		this.searchPlayerId = searchPlayerId;
	}
	public int getPlayerId() {
		return playerId;
	}
	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}
	public String getSearchServerId() {
		return searchServerId;
	}
	public void setSearchServerId(String searchServerId) {
		this.searchServerId = searchServerId;
	}
	public String getServerIdStr() {
		return serverIdStr;
	}
	public void setServerIdStr(String serverIdStr) {
		this.serverIdStr = serverIdStr;
	}
	
}
