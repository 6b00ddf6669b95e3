/*
 * Plain mutable monster row with an int id, level, hp and attack and a String name; its fields
 * match the keys of the monster JSON that the battle server test sends in its base data.
 */
package com.privelix.empire.battle.bean;

/**
 * Monster definition sent by the world server.
 */
public class Monster {

	private int id;
	private String name;
	private int level;
	private int hp;
	private int attack;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getHp() {
		return hp;
	}

	public void setHp(int hp) {
		this.hp = hp;
	}

	public int getAttack() {
		return attack;
	}

	public void setAttack(int attack) {
		this.attack = attack;
	}
}
