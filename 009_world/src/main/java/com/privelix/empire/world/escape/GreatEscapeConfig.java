/*
 * Holds the open days and the start and end times; setting openDay parses its comma-separated
 * numbers into daySet, which inDay checks.
 */
package com.privelix.empire.world.escape;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.HashSet;
import java.util.Set;

/**
 * <b>功能：</b>GreatEscapeConfig<br>
 */
public class GreatEscapeConfig {
	private String openDay;// 开放日期
	@JsonIgnore
	private Set<Integer> daySet = new HashSet<Integer>();
	private String startTime;// 开放时间
	private String endTime;// 结束时间

	public String getOpenDay() {
		return openDay;
	}

	public void setOpenDay(String openDay) {
		this.openDay = openDay;
		// Appends to daySet without clearing it, so a second call keeps the days from both
		// strings. An entry that is not numeric or is padded with spaces throws
		// NumberFormatException.
		String[] days = openDay.split(",");
		for (String day : days) {
			daySet.add(Integer.parseInt(day));
		}
	}

	public boolean inDay(int day) {
		return daySet.contains(day);
	}

	public Set<Integer> getDaySet() {
		return daySet;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

}
