package com.privelix.empire.battle.bean;

/**
 * Guild summary kept as JSON in Redis by the world server: id and name (n).
 */
public class GuildMes {

	private int id;
	/**
	 * The property name n is the stored JSON key; renaming it changes the key.
	 */
	private String n;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getN() {
		return n;
	}

	public void setN(String n) {
		this.n = n;
	}
}
