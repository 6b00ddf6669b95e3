/*
 * Keeps three raw date strings: prepare, start and end. Nothing here parses them or checks their
 * order.
 */
package com.privelix.empire.world.activity;

public class SummerActivityConfig {

	private String prepareDate;
	private String startDate;
	private String endDate;

	public String getPrepareDate() {
		return prepareDate;
	}

	public void setPrepareDate(String prepareDate) {
		this.prepareDate = prepareDate;
	}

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
