/*
 * Carries one npc id, defaulting to 0 until setNpcId is called; both constructors pass the fixed
 * byte pair (124, 13) to AbstractData.
 */
package com.privelix.empire.protocol.data.neighbor;

import com.privelix.protocol.data.AbstractData;

/**
 * npc点击
 * 
 */
public class ClickNpc extends AbstractData {
	
	private int npcId;

	public ClickNpc(byte packageMode, byte optCode) {
		super((byte) 124, (byte) 13, packageMode, optCode);
	}
	
	public ClickNpc() {
		super((byte) 124, (byte) 13);
	}

	public int getNpcId() {
		return npcId;
	}

	public void setNpcId(int npcId) {
		this.npcId = npcId;
	}
	
}
