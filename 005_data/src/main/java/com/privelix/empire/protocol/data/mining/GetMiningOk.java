/*
 * Carries mostly single ints under byte pair 100 and 13: a tool in use, remaining time, level,
 * exp, tool time and buy count. Four arrays sit beside them: item with num, and toolId with
 * remainToolTime. Each value is stored and returned exactly as given.
 */
package com.privelix.empire.protocol.data.mining;

import com.privelix.protocol.data.AbstractData;

public class GetMiningOk extends AbstractData {
	/**
	 * A single int, separate from the toolId array below; nothing here checks it against that
	 * array's contents.
	 */
	private int useTool;
	private int remainTime;
	private int level;
	private int exp;
	private int[] item;
	private int[] num;
	/**
	 * Read together with remainToolTime only by convention, since no length check links them.
	 */
	private int[] toolId;
	private int[] remainToolTime;
	private int toolTime;
	/**
	 * Defaults to 0 when unset.
	 */
	private int buyNum;

	public GetMiningOk(int sessionId, int serial) {
		super((byte) 100, (byte) 13, sessionId, serial);
	}

	public GetMiningOk() {
		super((byte) 100, (byte) 13);
	}

	public int getUseTool() {
		return useTool;
	}

	public void setUseTool(int useTool) {
		this.useTool = useTool;
	}

	public int getRemainTime() {
		return remainTime;
	}

	public void setRemainTime(int remainTime) {
		this.remainTime = remainTime;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getExp() {
		return exp;
	}

	public void setExp(int exp) {
		this.exp = exp;
	}

	public int[] getItem() {
		return item;
	}

	public void setItem(int[] item) {
		this.item = item;
	}

	public int[] getNum() {
		return num;
	}

	public void setNum(int[] num) {
		this.num = num;
	}

	public int[] getToolId() {
		return toolId;
	}

	public void setToolId(int[] toolId) {
		this.toolId = toolId;
	}

	public int[] getRemainToolTime() {
		return remainToolTime;
	}

	public void setRemainToolTime(int[] remainToolTime) {
		this.remainToolTime = remainToolTime;
	}

	public int getToolTime() {
		return toolTime;
	}

	public void setToolTime(int toolTime) {
		this.toolTime = toolTime;
	}

	public int getBuyNum() {
		return buyNum;
	}

	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
	}
}
