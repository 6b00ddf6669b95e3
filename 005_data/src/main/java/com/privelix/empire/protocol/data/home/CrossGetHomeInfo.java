/*
 * Packs the local player id and server id string together with a searched player id and that
 * player's server id string, on an AbstractData with the byte pair 26 and 31. The static valueOf
 * fills all four fields at once, while the no-argument constructor plus setters gives the same
 * result field by field.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

/**
 * 跨服取得家园数据
 * 
 *
 */
public class CrossGetHomeInfo extends AbstractData {
	//本服务器Id
	private String serverIdStr;
	//本服务器角色ID
	private int playerId;
	//跨服家园拥有者角色ID
	private int searchPlayerId;
	//跨服家园拥有者所属服务器
	private String searchServerId;
	
	/**
	 * 向目标服取得本服角色所在的家园数据
	 */
	public static CrossGetHomeInfo valueOf(int playerId, int searchPlayerId, String searchServerId, String serverIdStr) {
		// valueOf takes searchServerId before serverIdStr, the reverse of CrossSearch.valueOf;
		// both are Strings, so a swap compiles without warning.
		CrossGetHomeInfo vo = new CrossGetHomeInfo();
		vo.playerId = playerId;
		vo.searchPlayerId = searchPlayerId;
		vo.searchServerId = searchServerId;
		vo.serverIdStr = serverIdStr;
		
		return vo;
	}
	
	public CrossGetHomeInfo(int pid, int sn) {
		super((byte)26, (byte)31, pid, sn);
	}
	public CrossGetHomeInfo(){
		super((byte)26, (byte)31);
	}
	
	
	public String getServerIdStr() {
		return serverIdStr;
	}
	public void setServerIdStr(String serverIdStr) {
		this.serverIdStr = serverIdStr;
	}
	public int getPlayerId() {
		return playerId;
	}
	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}
	public int getSearchPlayerId() {
		return searchPlayerId;
	}
	public void setSearchPlayerId(int searchPlayerId) {
		this.searchPlayerId = searchPlayerId;
	}
	public String getSearchServerId() {
		return searchServerId;
	}
	public void setSearchServerId(String searchServerId) {
		this.searchServerId = searchServerId;
	}
	
	
	

}
