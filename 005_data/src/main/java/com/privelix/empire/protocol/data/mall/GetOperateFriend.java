package com.privelix.empire.protocol.data.mall;

import com.privelix.protocol.data.AbstractData;

/**
 * 交友 商城--交换信物
 * 
 *
 */
public class GetOperateFriend extends AbstractData {
	/*** 操作来源 0.铜钱银行 1.交换信物 */
	private byte operateType;
	/*** 性别 1为男，0为女，9所有的 */
	private byte sex;

	/**
	 * Subtype 14; operateType and sex together choose the listing.
	 */
	public GetOperateFriend(int sessionId, int batchId) {
		super((byte) 61, (byte) 14, sessionId, batchId);
	}

	public GetOperateFriend() {
		super((byte) 61, (byte) 14);
	}
	/** @return 操作来源 0.铜钱银行 1.交换信物 */
	public byte getOperateType() {
		return operateType;
	}
	/** @param operateType 操作来源 0.铜钱银行 1.交换信物 */
	public void setOperateType(byte operateType) {
		this.operateType = operateType;
	}
	/** @return 性别 1为男，0为女，9所有的 */
	public byte getSex() {
		return sex;
	}
	/** @param sex 性别 1为男，0为女，9所有的 */
	public void setSex(byte sex) {
		this.sex = sex;
	}

}
