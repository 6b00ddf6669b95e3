/*
 * Maps each row of table tab_team_world_boss_map to a cached entity that holds one boss map's
 * difficulty, monster layout, damage threshold and reward strings. Persisted values are read
 * through the annotated getters. The @Transient methods compute values instead of storing them.
 * getMonsterPos parses the monster string once and keeps the result in monsterMap.
 * getKillReward(byte) and getReward(int, byte) run a stored reward string and a sex value through
 * ServiceUtils.getRewardInfo, then render the result with getRewardInfoStr. setMonster leaves
 * monsterMap untouched, so a layout parsed earlier stays in effect after the monster string
 * changes.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.item.RewardInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "tab_team_world_boss_map")
@BeanInfo(loadtype = 0)
public class TeamWorldBossMap extends BaseBean {
	private int difficulty; // 难度
	private String monster;// 怪物
	private int minPlayerHurt;// 玩家最小伤害
	private int ratio;// 男子战意值
	private int ratio2;// 女子战意值
	private String fixedReward1;
	private String fixedReward2;
	private String fixedReward3;
	private String killReward;
	private List<Map<String, Integer>> monsterMap;// 怪物坐标ID

	@Basic
	@Column(name = "difficulty")
	public int getDifficulty() {
		return difficulty;
	}

	public void setDifficulty(int difficulty) {
		this.difficulty = difficulty;
	}

	@Basic
	@Column(name = "monster")
	public String getMonster() {
		return monster;
	}

	public void setMonster(String monster) {
		this.monster = monster;
	}

	@Basic
	@Column(name = "min_hurt")
	public int getMinPlayerHurt() {
		return minPlayerHurt;
	}

	public void setMinPlayerHurt(int minPlayerHurt) {
		this.minPlayerHurt = minPlayerHurt;
	}

	/**
	 * ratio is stored in column money and ratio2 in column money2, so the property names and
	 * column names differ here.
	 */
	@Basic
	@Column(name = "money")
	public int getRatio() {
		return ratio;
	}

	public void setRatio(int ratio) {
		this.ratio = ratio;
	}

	@Basic
	@Column(name = "money2")
	public int getRatio2() {
		return ratio2;
	}

	public void setRatio2(int ratio2) {
		this.ratio2 = ratio2;
	}

	@Basic
	@Column(name = "fixed_reward1")
	public String getFixedReward1() {
		return fixedReward1;
	}

	public void setFixedReward1(String fixedReward1) {
		this.fixedReward1 = fixedReward1;
	}

	@Basic
	@Column(name = "fixed_reward2")
	public String getFixedReward2() {
		return fixedReward2;
	}

	public void setFixedReward2(String fixedReward2) {
		this.fixedReward2 = fixedReward2;
	}

	@Basic
	@Column(name = "fixed_reward3")
	public String getFixedReward3() {
		return fixedReward3;
	}

	public void setFixedReward3(String fixedReward3) {
		this.fixedReward3 = fixedReward3;
	}

	@Basic
	@Column(name = "kill_reward")
	public String getKillReward() {
		return killReward;
	}

	public void setKillReward(String killReward) {
		this.killReward = killReward;
	}

	/**
	 * Picks no reward column of its own: it always parses killReward with the given sex and
	 * returns the rendered string.
	 */
	@Transient
	public String getKillReward(byte sex) {
		List<RewardInfo> rewardInfos = ServiceUtils.getRewardInfo(killReward, sex);
		return ServiceUtils.getRewardInfoStr(rewardInfos);
	}

	/**
	 * Expects entries joined by "&", each holding three comma-separated integers in brackets; for
	 * example "[101,5,7]&[102,9,3]" gives two maps, {id=101, posX=5, posY=7} and {id=102, posX=9,
	 * posY=3}. A null monster throws NullPointerException. An entry with fewer than three numbers
	 * throws ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
	 * monsterMap is assigned before the loop runs, so a throw part way through leaves a partial
	 * list that later calls return as is.
	 */
	@Transient
	public List<Map<String, Integer>> getMonsterPos() {
		if (null != monsterMap) {
			return monsterMap;
		}
		monsterMap = new ArrayList<Map<String, Integer>>();
		String[] posOut = monster.split("&");
		String posInStr = "";
		for (int i = 0; i < posOut.length; i++) {
			Map<String, Integer> map = new HashMap<String, Integer>();
			// Removes every bracket in the entry, not just the ones at its ends, before it splits
			// on commas.
			posInStr = posOut[i].replace("[", "").replace("]", "");
			String[] posIn = posInStr.split(",");
			map.put("id", Integer.parseInt(posIn[0]));
			map.put("posX", Integer.parseInt(posIn[1]));
			map.put("posY", Integer.parseInt(posIn[2]));
			monsterMap.add(map);
		}
		return monsterMap;
	}

	/**
	 * An i of 1, 2 or 3 selects fixedReward1, fixedReward2 or fixedReward3. Any other i passes the
	 * initial "" to getRewardInfo.
	 */
	@Transient
	public String getReward(int i, byte sex) {
		String reward = "";
		if (i == 1) {
			reward = fixedReward1;
		} else if (i == 2) {
			reward = fixedReward2;
		} else if (i == 3) {
			reward = fixedReward3;
		}
		List<RewardInfo> rewardInfos = ServiceUtils.getRewardInfo(reward, sex);
		return ServiceUtils.getRewardInfoStr(rewardInfos);
	}
}
