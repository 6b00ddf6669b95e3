/*
 * Holds a player's score, round, hp, duration and time as plain bean state, with no logic linking
 * the fields.
 */
package com.privelix.empire.world.map;

public class LandlordData {

	private int playerId;
	private int score;
	/**
	 * round and hp are Integer, not int, so they start null while the other fields start at 0;
	 * unboxing them without a check throws NullPointerException.
	 */
	private Integer round;
	private Integer hp;
	private int duration;
	private long time;

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public Integer getRound() {
		return round;
	}

	public void setRound(Integer round) {
		this.round = round;
	}

	public Integer getHp() {
		return hp;
	}

	public void setHp(Integer hp) {
		this.hp = hp;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
