/*
 * Plain mutable record of an id, a battle type, a text property and an integer property, each
 * stored as given by its setter with no checks.
 */
package com.privelix.empire.protocol.data.captain;

public class BattleAttribute {
	private int id;
	// 战玩法  
	private int battleType;
	/**
	 * Null until set, while the int fields start at 0.
	 */
	private String property;
	private int zsProperty;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getBattleType() {
		return battleType;
	}

	public void setBattleType(int battleType) {
		this.battleType = battleType;
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public int getZsProperty() {
		return zsProperty;
	}

	public void setZsProperty(int zsProperty) {
		this.zsProperty = zsProperty;
	}

}
