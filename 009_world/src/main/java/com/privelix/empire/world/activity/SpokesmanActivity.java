package com.privelix.empire.world.activity;

public class SpokesmanActivity {

	private byte status;

	public byte getStatus() {
		return status;
	}

	public void setStatus(byte status) {
		this.status = status;
	}
}
