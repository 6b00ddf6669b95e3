/*
 * Holds a request with the player's rank and an int array of ranks, set and read as given. The
 * array is kept by reference, and the constructors fix codes 65 and 1.
 */
package com.privelix.empire.protocol.data.arena;

import com.privelix.protocol.data.AbstractData;

/**
 * 打开竞技主页.(协议号65,功能号1)
 * 
 *
 */
public class GetArenaList extends AbstractData {

	private int playerRank;// 玩家名次
	private int[] rodeoRank;

	public GetArenaList(int i, int j) {
		super((byte) 65, (byte) 1, i,
				j);
	}

	public GetArenaList() {
		super((byte) 65, (byte) 1);
	}

	public int getPlayerRank() {
		return playerRank;
	}

	public void setPlayerRank(int playerRank) {
		this.playerRank = playerRank;
	}

	public int[] getRodeoRank() {
		return rodeoRank;
	}

	public void setRodeoRank(int[] rodeoRank) {
		this.rodeoRank = rodeoRank;
	}
}
