/*
 * Carries the id of a pet to buy as module 96 command 21; valueOf fills itemId on an instance made
 * by the no-argument constructor.
 */
package com.privelix.empire.protocol.data.pet;

import com.privelix.protocol.data.AbstractData;

/**
 * 客戶端校驗存儲購買完成<br/>
 * 模塊：96 命令：21
 */
public class PurchasePetOk extends AbstractData {

	/**
	 * 模块：96 命令：21
	 */
	public static PurchasePetOk valueOf(int itemId) {
		// This path passes no sessionId or serial, only the module and command bytes.
		PurchasePetOk vo = new PurchasePetOk();
		vo.itemId = itemId;
		return vo;
	}

	public PurchasePetOk(int sessionId, int serial) {
		super((byte) 0x60, (byte) 0x15, sessionId, serial);
	}

	public PurchasePetOk() {
		super((byte) 0x60, (byte) 0x15);
	}

	// 要购买宠物id
	private int itemId;

	public int getItemId() {
		return this.itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}
}
