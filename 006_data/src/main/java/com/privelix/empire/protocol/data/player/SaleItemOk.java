/*
 * Reply under byte codes 21 and 0x08 with one int amount earned from a sale.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

public class SaleItemOk extends AbstractData {
	/**
	 * Defaults to 0 when never set; nothing here derives it from SaleItem's saleNum.
	 */
	private int saleGoldNum; // 出售获得的金额

	public SaleItemOk(int channel, int serial) {
		super((byte) 21, (byte) 0x08, channel, serial);
	}

	public SaleItemOk() {
		super((byte) 21, (byte) 0x08);
	}

	public int getSaleGoldNum() {
		return saleGoldNum;
	}

	public void setSaleGoldNum(int saleGoldNum) {
		this.saleGoldNum = saleGoldNum;
	}
}
