package com.privelix.empire.protocol.data.teamworldboss;

import com.privelix.protocol.data.AbstractData;

/**
 * 跨服基础同步数据
 *
 */
public class CrossSyncBaseData extends AbstractData {

	/**
	 * 0:创建</br>
	 * 1:关闭</br>
	 * 2:同步服务器</br>
	 * 3:同步HP</br>
	 * 4:加入房间</br>
	 * 5:离开房间</br>
	 * 6:准备</br>
	 * 7:开始游戏倒计时</br>
	 * 8:关卡开始</br>
	 * 9:每回合时间内同步</br>
	 * 10:回合结束 同步信息</br>
	 * 11:游戏结束</br>
	 * 12:boss被击杀</br>
	 * 13:战斗开始</br>
	 * 14:总伤害</br>
	 * 15:本场伤害排行</br>
	 */
	private byte	subType1;
	/**
	 * data is kept as raw bytes; subType1 tells how to read them, from 0 up to 15 as listed above,
	 * and nothing here checks that range.
	 */
	private byte[] data;

	public CrossSyncBaseData() {
		// Type 98, subtype 21.
		super((byte) 98, (byte) 21);
	}

	public CrossSyncBaseData(int sessionId, int serialNum) {
		super((byte) 98, (byte) 21, sessionId, serialNum);
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public byte getSubType1() {
		return subType1;
	}

	public void setSubType1(byte subType1) {
		this.subType1 = subType1;
	}

}
