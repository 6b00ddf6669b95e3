/*
 * Has the same shape as GetDodgeDekaronConfig, a single difficulty int, but hands AbstractData
 * (66, 11) instead of (66, 13), so the two classes cannot be swapped.
 */
package com.privelix.empire.protocol.data.tddekaron;

import com.privelix.protocol.data.AbstractData;

public class GetEndlessDekaronConfig extends AbstractData {

	private int difficulty;						// 难度
	
	public GetEndlessDekaronConfig(int sequence, int version) {
		super((byte) 66, (byte) 11, sequence, version);
	}

	public GetEndlessDekaronConfig() {
		super((byte) 66, (byte) 11);
	}

	public int getDifficulty() {
		return difficulty;
	}

	public void setDifficulty(int difficulty) {
		this.difficulty = difficulty;
	}
	
}
