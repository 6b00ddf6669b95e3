/*
 * Parses one invite-friend reward row from text and is a plain object, not a mapped entity.
 * setConditions builds a name-to-count map and registers each name in InviteService.conditionMap.
 * setReward turns JSON integer arrays into lists of integers.
 */
package com.privelix.empire.world.bean;

import com.privelix.empire.world.server.service.base.impl.InviteService;

import java.util.ArrayList;
import java.util.HashMap;

import net.sf.json.JSONArray;

/**
 * 邀请好友奖励表
 * 
 */

public class InviteRewardInfo {
	private int id;
	private String desc;// 任务描述
	private String conditions;// 条件
	private String reward;// 奖励
	/**
	 * 条件
	 */
	private HashMap<String, Integer> conditionList = new HashMap<String, Integer>();

	/**
	 * 奖励
	 */
	private ArrayList<ArrayList<Integer>> rewardList = new ArrayList<ArrayList<Integer>>();

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getConditions() {
		return conditions;
	}

	private class condition {
	}

	/**
	 * 解析条件
	 * 
	 * @param conditions
	 */
	public void setConditions(String conditions) {
		this.conditions = conditions.trim();
		HashMap<String, Integer> tempConditions = new HashMap<String, Integer>();
		// The format is items=count. The number after '=' is stored under the key player. The part
		// before '=' is split on '&' into name*number items, and a missing number becomes 0.
		// Example: "a*3&b=5" gives player=5, a=3, b=0. A string without '=' throws
		// ArrayIndexOutOfBoundsException, and a count that is not numeric throws
		// NumberFormatException.
		String[] strs = this.conditions.split("=");
		tempConditions.put("player", Integer.parseInt(strs[1]));
		String[] tempStrs = strs[0].split("&");
		String[] strs1 = null;
		for(String string :tempStrs) {
			strs1 = string.split("\\*");
			tempConditions.put(strs1[0], strs1.length >= 2 ? Integer.parseInt(strs1[1]) : 0);
			InviteService.conditionMap.put(strs1[0], strs1[0]);
		}
		// The map is built separately and swapped in at the end, so a parse failure leaves the
		// previous conditionList in place.
		conditionList = tempConditions;
	}

	public String getReward() {
		return reward;
	}

	/**
	 * 解析奖励
	 * 
	 * @param reward
	 */
	public void setReward(String reward) {
		this.reward = reward.trim();
		// Without '&', the whole string is one JSON array, such as [1,2,3], and gives one inner
		// list. With '&', each segment is its own array. The new lists are appended to rewardList
		// instead of replacing it, so calling this twice keeps both results.
		if (this.reward.indexOf("&") == -1) {
			JSONArray conditions = JSONArray.fromObject(this.reward);
			ArrayList<Integer> arr = new ArrayList<Integer>();
			for (int i = 0; i < conditions.size(); i++) {
				arr.add(conditions.getInt(i));
			}
			rewardList.add(arr);
		} else {
			String[] strs = this.reward.split("&");
			for(String string :strs) {
				JSONArray conditions = JSONArray.fromObject(string);
				ArrayList<Integer> arr = new ArrayList<Integer>();
				for (int i = 0; i < conditions.size(); i++) {
					arr.add(conditions.getInt(i));
				}
				rewardList.add(arr);
			}
		}

	}

	public HashMap<String, Integer> getConditionList() {
		return conditionList;
	}

	public void setConditionList(HashMap<String, Integer> conditionList) {
		this.conditionList = conditionList;
	}

	public ArrayList<ArrayList<Integer>> getRewardList() {
		return rewardList;
	}

	public void setRewardList(ArrayList<ArrayList<Integer>> rewardList) {
		this.rewardList = rewardList;
	}

}
