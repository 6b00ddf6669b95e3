/*
 * Byte codes 1 through 15 that tag kinds of per-player match records, from joining and winning to
 * kill counts and season totals. As interface fields they are implicitly public static final, so
 * any class can compare against them without implementing the interface.
 */
package com.privelix.empire.world.trio;

public interface RecordType {

	
	/**
	 * 参与
	 */
	public final byte JOIN = 1;
	
	/**
	 * 获胜
	 */
	public final byte WIN = 2;
	
	
	/**
	 * 最有价值球员
	 */
	public final byte MVP = 3;
	
	/**
	 * 第一滴血
	 */
	public final byte FIRST_KILL = 4;
	
	/**
	 * 双杀
	 */
	public final byte DOUBLE_KILL = 5;
	
	/**
	 * 三杀
	 */
	public final byte TRIPLE_KILL = 6;
	
	/**
	 * 击杀数
	 */
	public final byte KILL = 7;
	
	/**
	 * 被埋数
	 */
	public final byte BURY = 8;
	
	/**
	 * 贡献点数
	 */
	public final byte ATTEMPTS = 9; 
	
	/**
	 * 命中
	 */
	public final byte HIT = 10;
	
	/**
	 * 被击杀
	 */
	public final byte BE_KILLED = 11;
	
	/**
	 * 四杀
	 */
	public final byte FOUR_KILL = 12;
	
	/**
	 * 五杀
	 */
	public final byte FIVE_KILL = 13;
	
	/**
	 * 赛季获胜
	 */
	public final byte SEASON_WIN = 14;
	
	/**
	 * 赛季参与
	 */
	public final byte SEASON_JOIN = 15;
	
}
