/*
 * Holds a leaderboard reply as seven arrays plus one remark string, each set and returned as the
 * same object without checks. The constructors fix codes 65 and 12 for AbstractData.
 */
package com.privelix.empire.protocol.data.arena;

import com.privelix.protocol.data.AbstractData;

/**
 * 返回竞技排行榜。 </br>(协议号65,功能号12)
 * 
 *
 */
public class GetArenaTopListOk extends AbstractData {

	/**
	 * The class neither sorts by rank nor checks that rank lines up with the other arrays, so
	 * order and pairing are up to the code that fills them.
	 */
	private int[] rank;
	private int[] playerIds;
	private int[] playerSexs;
	private int[] playerLevels;
	private String[] playerNames;
	private int[] playerCombats;
	private boolean[] isRobot;	// 是否机器人
	/**
	 * A single String rather than an array, so it is not indexed along with the list; it is null
	 * until set.
	 */
	private String playerTopRemark;

	public GetArenaTopListOk(int i, int j) {
		super((byte) 65,
				(byte) 12, i, j);
	}

	public GetArenaTopListOk() {
		super((byte) 65,
				(byte) 12);
	}

	public int[] getRank() {
		return rank;
	}

	public void setRank(int[] rank) {
		this.rank = rank;
	}

	public int[] getPlayerIds() {
		return playerIds;
	}

	public void setPlayerIds(int[] playerIds) {
		this.playerIds = playerIds;
	}

	public int[] getPlayerSexs() {
		return playerSexs;
	}

	public void setPlayerSexs(int[] playerSexs) {
		this.playerSexs = playerSexs;
	}

	public int[] getPlayerLevels() {
		return playerLevels;
	}

	public void setPlayerLevels(int[] playerLevels) {
		this.playerLevels = playerLevels;
	}

	public String[] getPlayerNames() {
		return playerNames;
	}

	public void setPlayerNames(String[] playerNames) {
		this.playerNames = playerNames;
	}

	public int[] getPlayerCombats() {
		return playerCombats;
	}

	public void setPlayerCombats(int[] playerCombats) {
		this.playerCombats = playerCombats;
	}

	public String getPlayerTopRemark() {
		return playerTopRemark;
	}

	public void setPlayerTopRemark(String playerTopRemark) {
		this.playerTopRemark = playerTopRemark;
	}

	public boolean[] getIsRobot() {
		return isRobot;
	}

	public void setIsRobot(boolean[] isRobot) {
		this.isRobot = isRobot;
	}
}
