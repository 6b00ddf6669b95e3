package com.privelix.empire.battle.bean;

import java.util.List;
import java.util.Map;

/**
 * Team world boss map as the world server sends it: the boss spawns are maps with the keys "id", "posX" and "posY".
 */
public class TeamWorldBossMap {

	private int id;
	/**
	 * A missing key in an entry gives null from get, and unboxing that to int throws
	 * NullPointerException.
	 */
	private List<Map<String, Integer>> monsterPos;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public List<Map<String, Integer>> getMonsterPos() {
		return monsterPos;
	}

	public void setMonsterPos(List<Map<String, Integer>> monsterPos) {
		this.monsterPos = monsterPos;
	}
}
