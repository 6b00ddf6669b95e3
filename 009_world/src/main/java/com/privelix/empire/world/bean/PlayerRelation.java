/*
 * Pairs another player's id with an int relation code, with no logic.
 */
package com.privelix.empire.world.bean;

/**
 * 角色关系
 * 
 */
public class PlayerRelation {

	private int playerId;// 角色编号
	private int relation;// 角色关系

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public int getRelation() {
		return relation;
	}

	public void setRelation(int relation) {
		this.relation = relation;
	}

}
