/*
 * Unmapped holder for a single int id.
 */
package com.privelix.empire.world.bean;

public class StarSoulObject {

	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
