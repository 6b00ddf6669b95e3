/*
 * Holds four int arrays and one String array under the byte pair 100 and 4. Each setter stores the
 * array it is given, not a copy.
 */
package com.privelix.empire.protocol.data.mining;

import com.privelix.protocol.data.AbstractData;

public class MiningLogOk extends AbstractData {

	// 挖矿事件类型
	private int[] logtype;
	// 挖矿事件发生时间
	private String[] time;
	// 挖到的矿石ID
	private int[] itemId;
	// 挖到的挖矿经验
	private int[] miningExp;
	// 挖到的挖矿等级
	private int[] miningLevel;

	public MiningLogOk(int session, int flowId) {
		super((byte) 100, (byte) 4, session, flowId);

	}

	public MiningLogOk() {
		super((byte) 100, (byte) 4);

	}

	/**
	 * Every array is null until set, and no code here checks that the five arrays have the same
	 * length.
	 */
	public int[] getLogtype() {
		return logtype;
	}

	public void setLogtype(int[] logtype) {
		this.logtype = logtype;
	}

	public String[] getTime() {
		return time;
	}

	public void setTime(String[] time) {
		this.time = time;
	}

	public int[] getItemId() {
		return itemId;
	}

	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}

	public int[] getMiningExp() {
		return miningExp;
	}

	public void setMiningExp(int[] miningExp) {
		this.miningExp = miningExp;
	}

	public int[] getMiningLevel() {
		return miningLevel;
	}

	public void setMiningLevel(int[] miningLevel) {
		this.miningLevel = miningLevel;
	}

}
