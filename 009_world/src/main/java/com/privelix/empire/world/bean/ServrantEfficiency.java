/*
 * Unmapped settings object built from one JSON config entry through valueOf. It holds time, type,
 * rate, blessing and a reward string. getRewardInfo turns that string into reward objects by
 * passing it with a sex value to ServiceUtils.getRewardInfo.
 */
package com.privelix.empire.world.bean;

import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.item.RewardInfo;
import java.util.List;
import org.json.JSONObject;

public class ServrantEfficiency {

	private int time;
	private int type;
	private int rate;
	private int blessing;

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getRate() {
		return rate;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}

	public int getBlessing() {
		return blessing;
	}

	public void setBlessing(int blessing) {
		this.blessing = blessing;
	}

	/** 被偷时给小偷的奖励 */
	private String reward;

	public String getReward() {
		return reward;
	}

	public void setReward(String reward) {
		this.reward = reward;
	}

	/**
	 * Nothing is cached, so the result is rebuilt from the current reward string on every call and
	 * reflects any earlier setReward.
	 */
	public List<RewardInfo> getRewardInfo(int sex) {
		return ServiceUtils.getRewardInfo(reward, sex);
	}

	/** 系统配置 servantWorkEfficiency 的一项 */
	public static ServrantEfficiency valueOf(JSONObject json) {
		ServrantEfficiency efficiency = new ServrantEfficiency();
		// optInt yields 0 for a missing or non-numeric key, and optString falls back to "". So
		// {"type":2,"time":60} gives rate 0, blessing 0 and an empty reward rather than throwing.
		efficiency.type = json.optInt("type");
		efficiency.time = json.optInt("time");
		efficiency.rate = json.optInt("rate");
		efficiency.blessing = json.optInt("blessing");
		efficiency.reward = json.optString("reward", "");
		return efficiency;
	}
}
