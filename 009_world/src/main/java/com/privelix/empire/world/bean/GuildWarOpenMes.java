/*
 * Plain holder of three ints: an isopen value, a stage and a num. It has no logic, and each field
 * is zero until set.
 */
package com.privelix.empire.world.bean;

public class GuildWarOpenMes {

	private int isopen;
	private int stage;
	private int num;

	public int getIsopen() {
		return isopen;
	}

	public void setIsopen(int isopen) {
		this.isopen = isopen;
	}

	public int getStage() {
		return stage;
	}

	public void setStage(int stage) {
		this.stage = stage;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}
}
