/*
 * Server reply, coded 118/6, to a devour. It carries the devoured spirit id, the converted
 * experience, a spirit id, an int array of devoured pets and the total combat power. All five
 * fields start at 0 or null and are filled only through their setters.
 */
package com.privelix.empire.protocol.data.pray;

import com.privelix.protocol.data.AbstractData;

/**
 * 吞噬祈灵
 */
public class DevourOk extends AbstractData {
	
	/**
	 * 1 byte 被吞噬祈灵id
	 */
	private int devourId;
	
	/**
	 * 1 byte 转化经验
	 */
	private int exp;
	
	/**
	 * 祈灵id
	 */
	private int prayId;
	
	/**
	 * 吞噬宠物
	 */
	private int[] ids;
	
	/**
	 * 总战力
	 */
	private int fightNum;
	
	public DevourOk() {
		super((byte) 118, (byte) 6);
	}

	public DevourOk(byte sessionId, byte serial) {
		super((byte) 118, (byte) 6, sessionId, serial);
	}

	public int getDevourId() {
		return devourId;
	}

	public void setDevourId(int devourId) {
		this.devourId = devourId;
	}

	public int getExp() {
		return exp;
	}

	public void setExp(int exp) {
		this.exp = exp;
	}

	public int getPrayId() {
		return prayId;
	}

	public void setPrayId(int prayId) {
		this.prayId = prayId;
	}

	public int[] getIds() {
		return ids;
	}

	/**
	 * Keeps the caller's array reference, so later edits to that array show up in this message.
	 */
	public void setIds(int[] ids) {
		this.ids = ids;
	}

	public int getFightNum() {
		return fightNum;
	}

	public void setFightNum(int fightNum) {
		this.fightNum = fightNum;
	}

}
