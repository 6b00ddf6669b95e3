/*
 * Under the byte pair (96, 16), it names one player pet plus two int arrays of per-grid codes,
 * lockGrid and washLevelGrid. The setters store the arrays as given, and nothing here checks that
 * the arrays have equal length or hold only the codes listed on the fields.
 */
package com.privelix.empire.protocol.data.pet;

import com.privelix.protocol.data.AbstractData;

/**宠物洗炼**/
public class PetWashing extends AbstractData {

	private int playerPetId;//玩家宠物id
	private int[] lockGrid;//锁定格子数组 0：解锁  1：锁定
	private int[] washLevelGrid;//洗炼等级格子数组 0：不洗 1：普洗  2：高洗
	
	public PetWashing(int sessionId, int errorCode) {
		super((byte)96,(byte)16, sessionId, errorCode);
	}

	public PetWashing() {
		super((byte)96,(byte)16);
	}

	public int getPlayerPetId() {
		return playerPetId;
	}

	public void setPlayerPetId(int playerPetId) {
		this.playerPetId = playerPetId;
	}

	public int[] getLockGrid() {
		return lockGrid;
	}

	public void setLockGrid(int[] lockGrid) {
		this.lockGrid = lockGrid;
	}

	public int[] getWashLevelGrid() {
		return washLevelGrid;
	}

	public void setWashLevelGrid(int[] washLevelGrid) {
		this.washLevelGrid = washLevelGrid;
	}

	
}
