/*
 * Combines four scalar ints with three arrays describing tower state, and passes 99 and 56 to
 * AbstractData.
 */
package com.privelix.empire.protocol.data.map;

import com.privelix.protocol.data.AbstractData;

public class GetHeroTowerDataOk extends AbstractData {
	/**
	 * floor, hp, power and buffId default to 0 when never set, so a stored 0 can't be told apart
	 * from an unset value.
	 */
	private int floor;
	private int hp;
	private int power;
	private int buffId;
	/**
	 * enemy is the only String array; the other two arrays hold ints.
	 */
	private String[] enemy;
	private int[] rewardStatus;
	private int[] changeEnemyCount;

	/**
	 * Both constructors fix the same byte pair; only this one forwards sessionId and serial.
	 */
	public GetHeroTowerDataOk(int sessionId, int serial) {
		super((byte) 99, (byte) 56, sessionId, serial);
	}

	public GetHeroTowerDataOk() {
		super((byte) 99, (byte) 56);
	}

	public int getFloor() {
		return floor;
	}

	public void setFloor(int floor) {
		this.floor = floor;
	}

	public int getHp() {
		return hp;
	}

	public void setHp(int hp) {
		this.hp = hp;
	}

	public int getPower() {
		return power;
	}

	public void setPower(int power) {
		this.power = power;
	}

	public int getBuffId() {
		return buffId;
	}

	public void setBuffId(int buffId) {
		this.buffId = buffId;
	}

	public String[] getEnemy() {
		return enemy;
	}

	public void setEnemy(String[] enemy) {
		this.enemy = enemy;
	}

	public int[] getRewardStatus() {
		return rewardStatus;
	}

	public void setRewardStatus(int[] rewardStatus) {
		this.rewardStatus = rewardStatus;
	}

	public int[] getChangeEnemyCount() {
		return changeEnemyCount;
	}

	public void setChangeEnemyCount(int[] changeEnemyCount) {
		this.changeEnemyCount = changeEnemyCount;
	}
}
