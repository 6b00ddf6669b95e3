/*
 * Holds one player's state inside a world boss room: accumulated damage, inspire value, challenge
 * count, the profile fields shown in rankings, and per-type inspire cooldowns. The inspire
 * cooldown methods are a pair: the setter stores an absolute expiry in epoch milliseconds, and the
 * getter turns it back into whole seconds remaining.
 */
package com.privelix.empire.world.worldboss;

import java.util.HashMap;
import java.util.Map;

public class PlayerWBInfo {

	private int playerId;
	private int totalHurt;//总伤害值
	private int inspire;// 鼓舞值
	private int dareTimes;//挑战次数

	private String playerName;// 玩家名
	/**
	 * Maps an inspire type to the absolute time, in epoch milliseconds, when its cooldown ends.
	 */
	private Map<Integer, Long> inspireCDTimes = new HashMap<Integer, Long>();
	private int headId;
	private int faceId;
	private byte sex;
	private int headColor;
	private int vipLevel;
	private int level;
	
	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public int getTotalHurt() {
		return totalHurt;
	}

	public void setTotalHurt(int totalHurt) {
		this.totalHurt = totalHurt;
	}

	public int getInspire() {
		return inspire;
	}

	public void setInspire(int inspire) {
		// Values above 10000 are capped at 10000, while negative values are stored as given.
		this.inspire = inspire > 10000 ? 10000 : inspire;
	}

	public int getDareTimes() {
		return dareTimes;
	}

	public void setDareTimes(int dareTimes) {
		this.dareTimes = dareTimes;
	}

	public String getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public int getHeadId() {
		return headId;
	}

	public void setHeadId(int headId) {
		this.headId = headId;
	}

	public int getFaceId() {
		return faceId;
	}

	public void setFaceId(int faceId) {
		this.faceId = faceId;
	}

	public byte getSex() {
		return sex;
	}

	public void setSex(byte sex) {
		this.sex = sex;
	}

	public int getHeadColor() {
		return headColor;
	}

	public void setHeadColor(int headColor) {
		this.headColor = headColor;
	}

	public int getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(int vipLevel) {
		this.vipLevel = vipLevel;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	/** 获取cd时间 秒 */
	public int getInspireCDTime(int inspireType) {
		// A type that has never been set has no cooldown, so it reports 0.
		if (!inspireCDTimes.containsKey(inspireType)) {
			return 0;
		}
		long cdTime = inspireCDTimes.get(inspireType);
		// Integer division drops the fraction: a 60-second cooldown checked 1.5 s later gives
		// 58500 / 1000 = 58, and an expired one is clamped to 0.
		int t = (int) ((cdTime - System.currentTimeMillis()) / 1000L);
		return t < 0 ? 0 : t;
	}

	/** 设置cd时间 当前时间+ 秒数 */
	public void setInspireCDTime(int inspireType, long cdTime) {
		// The argument is a duration in seconds and is converted to an absolute expiry in
		// milliseconds.
		cdTime = System.currentTimeMillis() + (cdTime * 1000L);
		inspireCDTimes.put(inspireType, cdTime);
	}
}
