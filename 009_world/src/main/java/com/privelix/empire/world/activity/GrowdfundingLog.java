/*
 * Pairs a name with an int timestamp. valueOf builds an entry directly in place of the two
 * setters.
 */
package com.privelix.empire.world.activity;

public class GrowdfundingLog {

	private String name;
	private int timestamp;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(int timestamp) {
		this.timestamp = timestamp;
	}

	public static GrowdfundingLog valueOf(String name, int timestamp) {
		GrowdfundingLog log = new GrowdfundingLog();
		log.name = name;
		log.timestamp = timestamp;
		return log;
	}
}
