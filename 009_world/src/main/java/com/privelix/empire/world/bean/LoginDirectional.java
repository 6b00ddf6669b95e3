/*
 * Plain holder of three ints: an id, an effectTime and a num. Each is zero until set, and the
 * class has no logic.
 */
package com.privelix.empire.world.bean;

public class LoginDirectional {

	private int id;
	private int effectTime;
	private int num;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getEffectTime() {
		return effectTime;
	}

	public void setEffectTime(int effectTime) {
		this.effectTime = effectTime;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}
}
