/*
 * Plain, unmapped holder of an id, a name and a cost. The static factory valueOf builds one in a
 * single call by writing all three fields directly.
 */
package com.privelix.empire.world.bean;

public class Cheer {

	private int id;
	private String name;
	private int cost;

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

	public int getCost() {
		return cost;
	}

	public void setCost(int cost) {
		this.cost = cost;
	}

	public static Cheer valueOf(int id, String name, int cost) {
		Cheer cheer = new Cheer();
		cheer.id = id;
		cheer.name = name;
		cheer.cost = cost;
		return cheer;
	}
}
