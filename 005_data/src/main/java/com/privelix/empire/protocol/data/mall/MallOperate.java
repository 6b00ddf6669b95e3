/*
 * Carries one mall action chosen by operateType, a list of mall ids with their counts, a target
 * player id and a message string. Both constructors pass 0x3d, 0x10 to AbstractData.
 */
package com.privelix.empire.protocol.data.mall;

import com.privelix.protocol.data.AbstractData;

/**
 * 点击商城物品
 * */
public class MallOperate extends AbstractData {

	public MallOperate(int sessionId, int serial) {
		super((byte) 0x3d, (byte) 0x10,sessionId,serial);
	}

	public MallOperate() {
		super((byte) 0x3d, (byte) 0x10);
	}

	/**
	 * 购买类型:
	 * 0x00---点击商城首页<br>
	 * 0x01-------购买<br>
	 * 0x02-------转赠
	 * byte     
	 */
	private byte operateType;

	/**
	 * 商品列表id
	 */
	private int[] mallId;

	/**
	 * 购买个数，每一个mallId对应的个数<br>
	 * 转赠时，只有一个数
	 */
	private int[] count;

	/**
	 * 如果是转赠告诉服务器转赠谁的id
	 * 或者告诉服务器用什么账号转赠的
	 */
	private int operatePlayerId;
	
	/**
	 * 购买时的提示信息 
	 * string
	 */
	private String message;
	public byte getOperateType() {
		return operateType;
	}

	/**
	 * The byte is stored as given; no check here limits it to the listed values 0x00 to 0x02.
	 */
	public void setOperateType(byte operateType) {
		this.operateType = operateType;
	}

	public int[] getMallId() {
		return mallId;
	}

	public void setMallId(int[] mallId) {
		this.mallId = mallId;
	}

	public int[] getCount() {
		return count;
	}

	/**
	 * count[i] pairs with mallId[i]; nothing here checks the lengths, and the array is stored as
	 * given, not copied.
	 */
	public void setCount(int[] count) {
		this.count = count;
	}

	public int getOperatePlayerId() {
		return operatePlayerId;
	}

	public void setOperatePlayerId(int operatePlayerId) {
		this.operatePlayerId = operatePlayerId;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
