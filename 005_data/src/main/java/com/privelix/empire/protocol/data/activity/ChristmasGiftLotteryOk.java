/*
 * Protocol data object with two groups of fields: the item arrays itemId and itemNum, and ranking
 * data made of four arrays plus the requester's own myIntegration and myRank. serverIntegration
 * and freeCount are single ints beside them. Every array is stored and returned by reference and
 * stays null until its setter runs.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class ChristmasGiftLotteryOk extends AbstractData {
	private int[] itemId;
	private int[] itemNum;
	private int myIntegration;
	private int myRank;
	/**
	 * No code here ties the lengths of rank, rankPlayerId, rankPlayerName and rankIntegration
	 * together; a reader walking them in step must check each length itself.
	 */
	private int[] rank;
	private int[] rankPlayerId;
	private String[] rankPlayerName;
	private int[] rankIntegration;
	private int serverIntegration;
	private int freeCount;

	public ChristmasGiftLotteryOk(int sessionId, int serial) {
		// (byte) 141 wraps to -115 (141 - 256).
		super((byte) 107, (byte) 141, sessionId, serial);
	}

	public ChristmasGiftLotteryOk() {
		super((byte) 107, (byte) 141);
	}

	public int[] getItemId() {
		return itemId;
	}

	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}

	public int[] getItemNum() {
		return itemNum;
	}

	public void setItemNum(int[] itemNum) {
		this.itemNum = itemNum;
	}

	public int getMyIntegration() {
		return myIntegration;
	}

	public void setMyIntegration(int myIntegration) {
		this.myIntegration = myIntegration;
	}

	public int getMyRank() {
		return myRank;
	}

	public void setMyRank(int myRank) {
		this.myRank = myRank;
	}

	public int[] getRank() {
		return rank;
	}

	public void setRank(int[] rank) {
		this.rank = rank;
	}

	public int[] getRankPlayerId() {
		return rankPlayerId;
	}

	public void setRankPlayerId(int[] rankPlayerId) {
		this.rankPlayerId = rankPlayerId;
	}

	public String[] getRankPlayerName() {
		return rankPlayerName;
	}

	public void setRankPlayerName(String[] rankPlayerName) {
		this.rankPlayerName = rankPlayerName;
	}

	public int[] getRankIntegration() {
		return rankIntegration;
	}

	public void setRankIntegration(int[] rankIntegration) {
		this.rankIntegration = rankIntegration;
	}

	public int getServerIntegration() {
		return serverIntegration;
	}

	public void setServerIntegration(int serverIntegration) {
		this.serverIntegration = serverIntegration;
	}

	public int getFreeCount() {
		return freeCount;
	}

	public void setFreeCount(int freeCount) {
		this.freeCount = freeCount;
	}
}
