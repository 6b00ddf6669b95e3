/*
 * Carries a single difficulty value under the pair (66, 13), and that value reads 0 unless
 * setDifficulty is called.
 */
package com.privelix.empire.protocol.data.tddekaron;

import com.privelix.protocol.data.AbstractData;

public class GetDodgeDekaronConfig extends AbstractData {

	private int difficulty;						// 难度
	
	public GetDodgeDekaronConfig(int sequence, int version) {
		super((byte) 66, (byte) 13, sequence, version);
	}

	public GetDodgeDekaronConfig() {
		super((byte) 66, (byte) 13);
	}

	public int getDifficulty() {
		return difficulty;
	}

	public void setDifficulty(int difficulty) {
		this.difficulty = difficulty;
	}
	
}
