/*
 * The four fields are final and set only by the constructor, which stores them without checking
 * them.
 */
package com.privelix.empire.world.activity;

/**
 * 一天内的领奖时间段 (时:分 至 时:分)
 */
public class RewardTime {
	public final int startHour;
	public final int startMinute;
	public final int endHour;
	public final int endMinute;

	public RewardTime(int startHour, int startMinute, int endHour, int endMinute) {
		this.startHour = startHour;
		this.startMinute = startMinute;
		this.endHour = endHour;
		this.endMinute = endMinute;
	}
}
