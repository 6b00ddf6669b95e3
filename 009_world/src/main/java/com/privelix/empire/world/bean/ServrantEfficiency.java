package com.privelix.empire.world.bean;

public class ServrantEfficiency {

	private int time;
	private int type;
	private int rate;
	private int blessing;

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getRate() {
		return rate;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}

	public int getBlessing() {
		return blessing;
	}

	public void setBlessing(int blessing) {
		this.blessing = blessing;
	}
}
