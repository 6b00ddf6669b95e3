/*
 * Keeps the activity's start and end dates as raw strings; nothing here parses them.
 */
package com.privelix.empire.world.activity;

public class SpokesmanActivityConfig {

	private String startDate;
	private String endDate;

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
}
