/*
 * Plain holder for one hero battle team entry: a type, a team id, an index, a result string and a
 * name. It only stores values, and none of them are validated or derived.
 */
package com.privelix.empire.world.bean;

public class HeroBattleTeamMes {

	private int type;
	private int teamId;
	private int index;
	private String result;
	private String name;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getTeamId() {
		return teamId;
	}

	public void setTeamId(int teamId) {
		this.teamId = teamId;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
