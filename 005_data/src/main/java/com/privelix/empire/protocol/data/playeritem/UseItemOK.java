/*
 * Server reply, coded 94/5, reporting the result of using an item as a single byte set through
 * setResult.
 */
package com.privelix.empire.protocol.data.playeritem;

import com.privelix.protocol.data.AbstractData;

/**
 * 物品使用结果返回<br>
 * 服务器端返回:<br>
 * 4 byte: 94<br>
 * 1 byte: 5<br>
 * 1 byte: 1：成功使用；2:使用物品失败；3:当前无法使用锁定类型物品<br>
 */
public class UseItemOK extends AbstractData{

	/**
	 * 1 means the item was used, 2 means using it failed, and 3 means locked-type items cannot be
	 * used at present, per the layout.
	 */
	private byte result;
	
	public UseItemOK(int id,int sn) {
		super((byte) 94, (byte) 5, id, sn);
	}
	
	public UseItemOK() {
		super((byte) 94, (byte) 5);
	}

	public byte getResult() {
		return result;
	}

	public void setResult(byte result) {
		this.result = result;
	}
	
	
	
}
